/*
 * Lists orders fetched from the API, keeps open orders sorted with delivered ones at the end, and
 * routes taps to order editing, customer directions or a new order. initViews sets up OrderAdapter
 * over the orders list and starts the fetch. onResponse and onRefresh both fill orders, number
 * each order from 1, copy it into allOrders and run sortOrders with type 0. When allOrders has
 * entries, sortOrders starts again from it, so each sort type works from the full set rather than
 * from the last sorted view.
 */
package com.belnono.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Customer;
import com.belnono.app.models.Order;
import com.belnono.app.models.dto.dayend.ProductDetail;
import com.belnono.app.zappy.R;

import app.adapters.OrderAdapter;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners.RefreshListener;

import callbacks.ResponseCallback;

import utils.AppUtils;
import utils.OrderAmountComparator;
import utils.OrderIdComparator;
import utils.OrderNameComparator;

import app.order.CreateOrderFragment2;
import app.order.CustomerDirectionsFragment;

import app.listeners.OrderActionListener;

public class OrdersFragment extends BaseFragment implements OrderActionListener, View.OnClickListener, RefreshListener,
		ResponseCallback<List<Order>> {

	/**
	 * Stays 1 unless arguments with column-count are supplied, since newInstance sets none.
	 */
	private int columnCount = 1;
	private OrderAdapter orderAdapter;
	/**
	 * orders is the list the adapter shows and is refilled in place; allOrders is the unsorted
	 * snapshot taken on each load.
	 */
	List<Order> orders = new ArrayList<>();
	List<Order> allOrders = new ArrayList<>();
	Button newOrderButton;

	/** The salesman's order list (MainActivity's home for a salesman). */
	public static OrdersFragment newInstance() {
		return new OrdersFragment();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_orders;
	}

	/**
	 * Type 0 sorts open orders by OrderIdComparator, 1 by OrderAmountComparator, 2 through
	 * AppUtils.sortByProducts with products, and 3 by OrderNameComparator, each followed by the
	 * delivered orders. Types 4 and 5 show inventoryOrders instead when it has entries; otherwise
	 * only the open orders remain and the delivered ones are dropped. Any other type leaves the
	 * open orders unsorted and does not notify the adapter.
	 */
	private void sortOrders(int type, List<ProductDetail> products, List<Order> inventoryOrders) {

		List<Order> filteredOrders = new ArrayList<>();
		List<Order> doneOrders = new ArrayList<>();

		if (allOrders != null && allOrders.size() > 0) {
			orders.clear();
			orders.addAll(allOrders);
		}

		// delivered orders are kept apart and appended after the sorted ones
		for (int index = 0; index < orders.size(); index++) {

			Order order = orders.get(index);
			// An order counts as delivered when its status id is 3 or its status name is
			// Delivered, in any case.
			if ((order.getStatus().getId() == 3) || (order.getStatus().getName().equalsIgnoreCase("Delivered"))) {
				doneOrders.add(order);
			} else {
				filteredOrders.add(order);
			}
		}

		orders.clear();
		orders.addAll(filteredOrders);

		if (type == 0) {
			Collections.sort(orders, new OrderIdComparator());
			orders.addAll(doneOrders);
			orderAdapter.notifyDataSetChanged();
		} else if (type == 1) {
			Collections.sort(orders, new OrderAmountComparator());
			orders.addAll(doneOrders);
			orderAdapter.notifyDataSetChanged();
		} else if (type == 2) {
			List<Order> productWiseOrders = new ArrayList<>();
			productWiseOrders.addAll(AppUtils.sortByProducts(orders, products));
			orders.clear();
			orders.addAll(productWiseOrders);
			orders.addAll(doneOrders);
			orderAdapter.notifyDataSetChanged();
		} else if (type == 3) {
			Collections.sort(orders, new OrderNameComparator());
			orders.addAll(doneOrders);
			orderAdapter.notifyDataSetChanged();
		} else if (type == 4) {
			if (inventoryOrders != null && inventoryOrders.size() > 0) {
				orders.clear();
				orders.addAll(inventoryOrders);
			}
			orderAdapter.notifyDataSetChanged();
		} else if (type == 5) {
			if (inventoryOrders != null && inventoryOrders.size() > 0) {
				orders.clear();
				orders.addAll(inventoryOrders);
			}
			orderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Action 1 opens directions for the order's customer when it has one; every other action opens
	 * the edit screen for getmId.
	 */
	@Override
	public void onOrderAction(Order order, int actionType) {
		//show the order's customer
		if(actionType == 1){
			if (order.getCustomer() != null) {
				Customer customer = order.getCustomer();
				if (customer != null) {
					getNavigator().showFragment(CustomerDirectionsFragment.newInstance(customer), true, true);
				}
			}
		}else{
		    //other type edit order
          CreateOrderFragment2 createOrderFragment2 = CreateOrderFragment2.newInstanceForOrderId(order.getmId());
          getNavigator().showFragment(createOrderFragment2,true,true);
		}
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		// When a parent listener is set, it is told the order list has opened before any view
		// setup here.
		if (getParentListener() != null) {
			getParentListener().onOrdersOpened();
		}
		getActivity().setTitle(getString(R.string.title_orders));
		final RecyclerView recyclerView = view.findViewById(R.id.orders_list);
		if (columnCount <= 1) {
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		} else {
			recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columnCount));
		}
		// The adapter is created over the still-empty orders list before the fetch, so the list
		// fills in when the response arrives.
		orderAdapter = new OrderAdapter(orders,this, getActivity());
		recyclerView.setAdapter(orderAdapter);
		// This fragment is the ResponseCallback, so the fetched list arrives in onResponse.
		getApi().fetchOrders(this,this);
		newOrderButton = view.findViewById(R.id.fo_btn_new_order);
		newOrderButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.fo_btn_new_order == v.getId()) {
			CreateOrderFragment2 createOrderFragment = CreateOrderFragment2.newInstance();
			getNavigator().showFragment(createOrderFragment, true, true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			columnCount = getArguments().getInt("column-count");
		}
	}

	@Override
	public void onResponse(List<Order> result, boolean isSuccess, String message) {
		// isSuccess and message are not checked, and result is copied as given. Index ids start at
		// 1 in response order, so the third order gets 3.
		this.orders.clear();
		this.orders.addAll(result);
		for (int i = 0; i < orders.size(); i++) {
			Order order = orders.get(i);
			order.setIndexId(i + 1);
			getDataManager().saveLocalOrder(order); // stored with its local id, which the edit screen looks up
		}
		// A fresh allOrders list is built so that later sorts restore from this load's orders.
		allOrders = new ArrayList<>();
		allOrders.addAll(orders);
		sortOrders(0,null,null);
		orderAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh(boolean refresh) {
		// Reloads from the data manager's stored orders instead of the API; index ids are
		// renumbered here, but the orders are not saved again.
		orders.clear();
		orders.addAll(getDataManager().getOrders());
		for (int i = 0; i < orders.size(); i++) {
			Order order = orders.get(i);
			order.setIndexId(i + 1);
		}
		allOrders = new ArrayList<>();
		allOrders.addAll(orders);
		sortOrders(0,null,null);
		orderAdapter.notifyDataSetChanged();
	}
}
