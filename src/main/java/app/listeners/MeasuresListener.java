package app.listeners;

import com.belnono.app.models.ObjectMeasures;

/**
 * Dimensions arrive as raw strings alongside the ObjectMeasures and position.
 */
public interface MeasuresListener {

    void onMeasuresChanged(String width, String height, String length, ObjectMeasures measures, int position);

}
