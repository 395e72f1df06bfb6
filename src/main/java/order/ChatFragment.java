/*
 * Loads the messages for one conversation id into a shared list behind a ChatAdapter. A send
 * button posts the typed text to that same conversation. loadChats is the single refresh path: it
 * runs when the views are set up, after a successful send and on each pushNotification broadcast.
 * Each time it replaces the whole list with the server's copy and scrolls to the end. The
 * broadcast receiver is registered only between onResume and onPause.
 */
package order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Customer;
import com.belnono.app.models.chat.Chat;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatAdapter;
import base.BaseFragment;
import callbacks.ResponseCallback;

import app.listeners.CouponRemoveListener;

/**
 * Chat with the driver, about one order ("order_id") or, without one, the general thread ("-1"):
 * the conversation's messages from the server; a sent message is posted and the thread reloads,
 * as it does on the "pushNotification" broadcast of a new chat message.
 */
public class ChatFragment extends BaseFragment {

    /**
     * Set only by the two-argument newInstance. It is not stored in the arguments Bundle, so it is
     * null in every other case, and its one use checks for null.
     */
    private CouponRemoveListener updateListener;
    /**
     * The ChatAdapter is given this list. loadChats clears and refills it in place, so the adapter
     * keeps pointing at the same object.
     */
    private final List<Chat> chats = new ArrayList<>();
    private ChatAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Used for fetching, for sending and by the adapter, so every call in this fragment concerns
     * the same thread.
     */
    private String conversationId;

    /**
     * Every pushNotification broadcast reloads the whole thread. The intent's contents are not
     * read, so any broadcast under that name triggers a fetch.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadChats();
        }
    };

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
        // Bundle.getString falls back to "-1" when order_id is absent or null. So newInstance()
        // gives "-1", and newInstance("42", l) gives "42".
        conversationId = getArguments() != null ? getArguments().getString("order_id", "-1") : "-1";
        Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
        // The adapter gets the stored customer's id as text, or "" when no customer is stored,
        // along with the conversation id and the current company.
        adapter = new ChatAdapter(getActivity(), chats, customer != null ? String.valueOf(customer.getId()) : "", conversationId, MainActivity.currentCompany);
        recyclerView = view.findViewById(R.id.recycler_chat);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        final EditText messageText = view.findViewById(R.id.edt_message);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, even when it is empty. The box is cleared only after
                // the server accepts it, so a failed send keeps the text for another try.
                getApi().sendChat(conversationId, messageText.getText().toString(), new ResponseCallback<Chat>() {
                    @Override
                    public void onResponse(Chat chat, boolean success, String message) {
                        // The answer can come after the fragment has left its activity. Then
                        // getActivity and the views cannot be used, so the answer is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        if (success) {
                            messageText.setText("");
                            // The thread is fetched again instead of appending the returned chat,
                            // so the list shows the server's order and content.
                            loadChats();
                            if (updateListener != null) {
                                updateListener.onUpdate();
                            }
                        } else {
                            // On failure the server's message is shown as it is.
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        loadChats();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes reload the thread only while the fragment is resumed. Messages that arrive while
        // it is paused appear only at the next load.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    private void loadChats() {
        getApi().fetchChats(conversationId, new ResponseCallback<List<Chat>>() {
            @Override
            public void onResponse(List<Chat> result, boolean success, String message) {
                // A null result leaves the shown messages as they were. A non-null one replaces
                // them, even when success is false.
                if (result == null || !isAdded()) {
                    return;
                }
                chats.clear();
                chats.addAll(result);
                adapter.notifyDataSetChanged();
                // Jumps to the last message. With 5 messages it scrolls to position 4, and with
                // none, max keeps the position at 0 instead of -1.
                recyclerView.scrollToPosition(Math.max(chats.size() - 1, 0));
            }
        });
    }
}
