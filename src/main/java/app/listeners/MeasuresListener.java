package app.listeners;

import com.belnono.app.models.ObjectMeasures;

/**
 * The scanned item's title, confidence and measurement text arrive alongside its ObjectMeasures and
 * position.
 */
public interface MeasuresListener {

    void onMeasuresChanged(String title, String confidence, String text, ObjectMeasures measures, int position);

}
