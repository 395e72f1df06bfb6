package order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

import app.listeners.CouponRemoveListener;

/**
 * Chat with the driver, about one order ("order_id") or, without one, the customer's latest;
 * for now it shows its title.
 */
public class ChatFragment extends BaseFragment {

    private CouponRemoveListener updateListener;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    /** updateListener hears when the order changed through the chat. */
    public static ChatFragment newInstance(String orderId, CouponRemoveListener updateListener) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        fragment.updateListener = updateListener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_chat), false, true);
    }
}
