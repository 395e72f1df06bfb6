/*
 * Offers the payment choices as two buttons. initViews wires both buttons to this fragment's
 * onClick and shows the reward points button only when the current company has reward points
 * switched on. onClick then opens the screen for the tapped button.
 */
package payment;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import app.order.EWalletFragment;
import app.order.RedeemPointsFragment;
import base.BaseFragment;

/**
 * The payment options (dashboard "Pay option"): the e-wallet and, for a company with reward
 * points, redeeming points.
 */
public class PayOptionFragment extends BaseFragment implements View.OnClickListener {

    public static PayOptionFragment newInstance() {
        return new PayOptionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_option;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_pay_option), false, true);
        view.findViewById(R.id.btn_ewallet).setOnClickListener(this);
        View rewardPoints = view.findViewById(R.id.btn_reward_points);
        rewardPoints.setOnClickListener(this);
        // The button shows only when a company is loaded and its reward points flag is exactly 1.
        // A null company or any other value hides it with GONE, so it also takes no space in the
        // layout.
        boolean rewards = MainActivity.currentCompany != null && MainActivity.currentCompany.getIs_reward_points() == 1;
        rewardPoints.setVisibility(rewards ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only these two buttons are given this listener, so any id other than the e-wallet button
        // means the reward points button.
        if (view.getId() == R.id.btn_ewallet) {
            getNavigator().showFragment(EWalletFragment.newInstance(), true, true);
        } else {
            getNavigator().showFragment(RedeemPointsFragment.newInstance(), true, true);
        }
    }
}
