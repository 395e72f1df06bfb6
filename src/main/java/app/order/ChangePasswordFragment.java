/*
 * On each tap, sends the stored user's login name, the typed old and new passwords and the token
 * stored under fcm_token to the server, and puts the server's reply message into a text view.
 */
package app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.User;
import com.belnono.app.models.dto.ChangePassDTO;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import base.BaseFragment;
import callbacks.ResponseCallback;

/**
 * Changes the login's password: the old and the new one go to the server, which checks the old
 * one; its answer is shown.
 */
public class ChangePasswordFragment extends BaseFragment {

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_change_password), false, true);
        final EditText oldPassword = view.findViewById(R.id.edt_old_password);
        final EditText newPassword = view.findViewById(R.id.edt_new_password);
        final TextView result = view.findViewById(R.id.txt_result);
        view.findViewById(R.id.btn_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each tap, so the login stored at that moment is used; with no stored
                // user the login name is sent empty.
                User user = PreferencesManager.getObject("user_pref", User.class);
                ChangePassDTO body = new ChangePassDTO();
                body.setLoginName(user != null ? user.getLoginName() : "");
                body.setOld_password(oldPassword.getText().toString());
                body.setNew_password(newPassword.getText().toString());
                // Empty when no token has been stored.
                body.setDeviceId(PreferencesManager.getString("fcm_token", ""));
                getApi().changePassword(body, new ResponseCallback<Object>() {
                    @Override
                    public void onResponse(Object value, boolean success, String message) {
                        // The reply can arrive after the fragment has left its activity, and then
                        // nothing is shown; otherwise the message is shown for success and failure
                        // alike.
                        if (isAdded()) {
                            result.setText(message);
                        }
                    }
                });
            }
        });
    }
}
