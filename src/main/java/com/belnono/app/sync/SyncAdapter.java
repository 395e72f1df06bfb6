package com.belnono.app.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.belnono.app.models.CouponBook;
import com.belnono.app.models.Customer;
import com.belnono.app.models.Order;
import com.belnono.app.models.SyncLogger;
import com.belnono.app.models.SyncedModule;
import com.belnono.app.models.enums.SyncModuleType;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.database.DriverLocationApi;
import app.database.RealmRepository;
import callbacks.ResponseCallback;

/**
 * The sync that MainActivity requests on "com.belnono.app.zappy.provider". Module by module
 * (SyncModuleType) it fetches the module's data from the server and stores it in the local
 * repository, records the module as synced (SyncedModule) and logs the result (SyncLogger). A
 * failed call is logged with its message and leaves the stored rows as they were.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /** A module's server call, answering to the callback. */
    private interface Fetch<T> {
        void run(ResponseCallback<T> callback);
    }

    /** Stores a module's fetched data. */
    private interface Store<T> {
        void save(T data);
    }

    /** A call's answer, awaited by the sync thread. */
    private static class Answer<T> implements ResponseCallback<T> {
        /**
         * One count per call: await returns on the first onResponse.
         */
        final CountDownLatch done = new CountDownLatch(1);
        T result;
        boolean success;
        String message;

        @Override
        public void onResponse(T result, boolean success, String message) {
            this.result = result;
            this.success = success;
            this.message = message;
            // Counted down last. What happens before countDown is visible once await returns, so
            // the sync thread sees all three fields.
            done.countDown();
        }
    }

    private final RealmRepository repository = new RealmRepository();

    public SyncAdapter(Context context) {
        // autoInitialize is true: the framework may run a sync for an authority that has not been
        // initialised yet.
        super(context, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // The answers come on a thread of their own, as this one waits for them.
        HandlerThread answers = new HandlerThread("sync-answers");
        answers.start();
        final DriverLocationApi api = new DriverLocationApi(getContext(), new Handler(answers.getLooper()));
        try {
            // Modules run one after another in this order, each waiting for the one before. A
            // failed module is logged and the later modules still run.
            sync(SyncModuleType.Customer, api::fetchCustomers, customers -> {
                for (Customer customer : customers) {
                    repository.updateCustomer(customer);
                }
            });
            sync(SyncModuleType.Pre_Requisite, api::fetchProducts, repository::saveProducts);
            // the salesman's loadout (its id kept, when he has one), then the coupon books he sells with his load
            sync(SyncModuleType.LoadOut, (ResponseCallback<List<CouponBook>> callback) -> api.loadLoadout(
                    (loadout, success, message) -> api.fetchCouponBooks(callback), null), repository::saveCouponBooks);
            // The failure handler answers the same callback with success false. That releases the
            // latch, so a failed call is logged as failed and does not hold the sync.
            sync(SyncModuleType.Orders, (ResponseCallback<List<Order>> callback) -> api.fetchOrders(callback,
                    refresh -> callback.onResponse(null, false, "Orders could not be fetched")), orders -> {
                for (Order order : orders) {
                    repository.saveLocalOrder(order);
                }
            });
            sync(SyncModuleType.WorkFlow, api::fetchApprovalRequests, requests -> {
            });
        } catch (InterruptedException e) {
            // The sync was cancelled: the modules left wait for the next one.
        } finally {
            // In finally, so the answers thread stops even when the sync is cancelled mid-module.
            answers.quit();
        }
    }

    /**
     * Fetches one module and blocks until it is answered. On success the data is stored first, and
     * only then is the module marked synced. If store throws, the module is neither marked nor
     * logged. The log line is written on success and on failure.
     */
    private <T> void sync(SyncModuleType module, Fetch<T> fetch, Store<T> store) throws InterruptedException {
        Answer<T> answer = new Answer<>();
        fetch.run(answer);
        // Waits with no time limit. Only an answer or an interrupt ends the wait, and a cancelled
        // sync interrupts this thread.
        answer.done.await();
        if (answer.success) {
            store.save(answer.result);
            new SyncedModule(module.toString()).save(repository);
        }
        new SyncLogger(module.toString(), answer.success, 0, false, answer.success ? "Synced" : answer.message).save(repository);
    }
}
