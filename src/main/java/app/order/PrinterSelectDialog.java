/*
 * Scans for nearby Bluetooth devices while the dialog is open and adds one button per device to
 * devicesLayout; tapping a button sends the static printText to that device's address on a
 * background thread. registerDiscovery installs a single receiver that handles found-device,
 * scan-started, scan-finished and adapter-state broadcasts. startDiscovery restarts the scan and
 * turns the adapter on first when it is off. setupViews assigns the views before either of those
 * runs, because both write to them. The receiver is unregistered when the add-printer view is
 * tapped and again in onDismiss.
 */
package app.order;

import android.app.Activity;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.belnono.app.zappy.R;

import java.io.IOException;

import utils.BluetoothPrinterClient;

/**
 * Dialog that scans for Bluetooth devices and lists each one as a button. Tapping a button sends
 * printText to that device through BluetoothPrinterClient and shows the reply.
 */
public class PrinterSelectDialog extends DialogFragment {

    /**
     * Spins while discovery runs and is hidden once the scan-finished broadcast arrives.
     */
    private ProgressBar searchProgress;
    /**
     * Holds one Button per distinct device label; the receiver casts every child to Button, so
     * only buttons may be added here.
     */
    private LinearLayout devicesLayout;
    /**
     * Static and shared by all instances, so setPrintText must be called before the dialog is
     * shown.
     */
    static String printText;
    /**
     * Assigned by registerDiscovery; unregisterDiscovery skips the unregister call while this is
     * still null.
     */
    private BroadcastReceiver discoveryReceiver = null;
    private IntentFilter discoveryFilter = null;

    public static void setPrintText(String text){
        printText = text;
    }

    private void registerDiscovery() {
        // Registered without a handler, so onReceive runs on the main thread and can change views
        // directly.
        discoveryReceiver  = new BroadcastReceiver () {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                // EXTRA_DEVICE is read for every action but is only checked against null inside
                // the found-device branch.
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                boolean isDeviceFound = BluetoothDevice.ACTION_FOUND.equals(action);
                if (isDeviceFound) {
                    if(device == null)
                        return;
                    final String address = device.getAddress();
                    String name = device.getName();
                    // A device with no name, or one whose name equals its address, is shown as
                    // "BT: " followed by its address.
                    if(name == null || name.equals(address))
                        name = "BT";
                    final Button button = new Button(context);
                    button.setText(name + ": " + address);
                    // The label text acts as the device key: if a button with the same label
                    // already exists, the method returns without adding a new one. Each button the
                    // loop visits before a match gets the stroke background and white text.
                    for(int i=0;i <devicesLayout.getChildCount();i++) {
                        Button deviceButton = (Button) devicesLayout.getChildAt(i);
                        deviceButton.setBackgroundResource(R.drawable.blue_rect_stroke);
                        deviceButton.setTextColor(Color.WHITE);
                        if (deviceButton.getText().equals(button.getText())){
                            return;
                        }
                    }
                    button.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getActivity(), "Connecting. please wait", Toast.LENGTH_SHORT).show();
                            // All buttons are disabled while connecting so a second device cannot
                            // be tapped during a send. The send runs on its own thread and its
                            // result is shown on the UI thread.
                            devicesLayout.setEnabled(false);
                            for(int i=0;i <devicesLayout.getChildCount();i++)
                                devicesLayout.getChildAt(i).setEnabled(false);
                            // A new client is built for each tap from the tapped address, and the
                            // thread sends whatever printText holds when it runs.
                            final BluetoothPrinterClient client = new BluetoothPrinterClient(address);
                            // The activity is captured here on the UI thread, because getActivity
                            // can return null once the fragment is detached, and the worker thread
                            // must not depend on it.
                            final Activity activity = getActivity();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Blocking network I/O, so it runs off the main thread;
                                        // the reply is passed back through runOnUiThread.
                                        final String reply = client.send(printText);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity, "" + reply, Toast.LENGTH_LONG).show();
                                                // dismissAllowingStateLoss does not throw if the
                                                // state was saved while the send ran. Dismissing
                                                // calls onDismiss, which unregisters the receiver.
                                                dismissAllowingStateLoss();
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // the send failed: the devices are enabled again so the user can retry
                                                Toast.makeText(activity, "Printing failed. please try again", Toast.LENGTH_LONG).show();
                                                devicesLayout.setEnabled(true);
                                                for (int i = 0; i < devicesLayout.getChildCount(); i++)
                                                    devicesLayout.getChildAt(i).setEnabled(true);
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    });
                    // An alpha of 100 out of 255 fades the button's default background.
                    button.getBackground().setAlpha(100);
                    devicesLayout.addView(button);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    searchProgress.setIndeterminate(true);
                }
                else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    searchProgress.setIndeterminate(false);
                    searchProgress.setVisibility(View.INVISIBLE);
                } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                    // the adapter switched on by startDiscovery is ready now
                    startDiscovery();
                }
            }
        };
        // ACTION_STATE_CHANGED is needed for the last branch of onReceive, which resumes discovery
        // once an adapter that was switched on reports STATE_ON.
        discoveryFilter = new IntentFilter();
        discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the host activity, so it must be unregistered on that same activity; each
        // call creates a new receiver and replaces the field.
        getActivity().registerReceiver(discoveryReceiver, discoveryFilter);
    }

    /**
     * requestFeature only works before the window content is set, which is why this runs from
     * onCreateView. Any failure is logged and the dialog keeps its default window.
     */
    private void configureWindow() {
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            // Stretches the dialog to the full screen width; the transparent background lets the
            // layout draw its own frame.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // set soft keyboard mode for edittext.
            lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            getDialog().getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two views must be found before registerDiscovery and startDiscovery run, because
     * startDiscovery clears devicesLayout and the receiver writes to both views. Exceptions are
     * logged so that onCreateView still returns the view.
     */
    private void setupViews(View view) {
        try {
            searchProgress = (ProgressBar) view.findViewById(R.id.progressBarSearchStatus);
            devicesLayout = (LinearLayout) view.findViewById(R.id.linearlayoutdevices);
            searchProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#27A1CC"), PorterDuff.Mode.MULTIPLY);
            registerDiscovery();
            startDiscovery();
            // After this unregister, dismiss triggers onDismiss, which unregisters again. The
            // second call throws IllegalArgumentException, which unregisterDiscovery catches and
            // logs.
            view.findViewById(R.id.tv_add_printer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        unregisterDiscovery();
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no adapter the dialog closes. A disabled adapter is switched on, and discovery starts
     * once it reports enabled (on its state broadcast when it is not at once).
     */
    private void startDiscovery() {
        // getDefaultAdapter returns null on hardware without Bluetooth.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            dismiss();
            return;
        }
        if(!bluetoothAdapter.isEnabled()){
            // enable returns false when the adapter cannot start turning on; true only means the
            // switch has begun.
            if(!bluetoothAdapter.enable()){
                dismiss();
                return;
            }
            // The adapter is usually still off right after enable, so the method returns here and
            // the STATE_ON broadcast calls it again.
            if (!bluetoothAdapter.isEnabled()) return;
        }
        // Discover bluetooth devices.
        bluetoothAdapter.cancelDiscovery();
        // Cancelling first lets a repeat call restart the scan. Clearing the buttons empties the
        // duplicate check, so every device is listed again.
        devicesLayout.removeAllViews();
        bluetoothAdapter.startDiscovery();
    }

    /**
     * Exceptions are caught and logged, so calling this twice, or after the activity has gone,
     * only logs.
     */
    private void unregisterDiscovery(){
        try {
            if (discoveryReceiver != null)
                getActivity().unregisterReceiver(discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout is inflated first so the window can be set up before setupViews starts discovery.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_printer, container, false);
        try {
            configureWindow();
            setupViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Runs on every kind of dismissal, including back and outside taps, so the receiver never
     * outlives the dialog through those paths.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        unregisterDiscovery();
    }

}
