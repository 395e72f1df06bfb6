/*
 * Shows a customer list with today's scheduled customers on top, plus name search, a
 * payment-category picker and links to the create form and the map. initViews loads customers from
 * the data manager, reorders them for the current weekday, and hands that one customers list to
 * CustomersAdapter. Every later filter, search or sort clears and refills that same list in place
 * and then notifies the adapter. dayCustomers keeps the day-ordered copy that the text filter
 * reads and restores from. The column count comes from the fragment arguments, read in onCreate
 * before the view is built.
 */
package com.belnono.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Customer;
import com.belnono.app.zappy.R;

import app.adapters.CustomersAdapter;
import app.adapters.PaymentTypeAdapter;

import app.order.CustomerDetailFragment;
import app.order.CustomerDirectionsFragment;
import app.order.CustomerFormFragment;
import app.order.CustomersMapFragment;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import utils.AppUtils;

public class CustomersFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Read from the column-count argument in onCreate; 1 or less gives a single-column list,
	 * anything larger gives a grid with that many columns.
	 */
	private int columnCount = 1;
	private CustomersAdapter customerAdapter;
	/**
	 * The list the adapter displays; after the adapter is built it is only cleared and refilled in
	 * place, so the adapter always sees the current contents.
	 */
	private List<Customer> customers;
	/**
	 * Day-ordered copy built in initViews; the text filter searches it and restores from it, so
	 * results from the search button are replaced as soon as the text changes.
	 */
	private List<Customer> dayCustomers;
	private TextView dayCustomersText;
	EditText searchField;
	ImageButton searchButton;
	LinearLayout createCustomerLayout;
	LinearLayout mapLayout;
	private Spinner paymentTypeSpinner;
	private PaymentTypeAdapter paymentTypeAdapter;
	private List<String> paymentTypeLabels;
	private List<String> paymentTypeNames;

	public static CustomersFragment newInstance(int columnCount) {
		CustomersFragment fragment = new CustomersFragment();
		Bundle args = new Bundle();
		args.putInt("column-count", columnCount);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_customers;
	}

	/**
	 * Moves customers whose category id matches categoryId to the front in their current order,
	 * then appends the rest in their current order. The second pass uses List.contains, so
	 * membership follows Customer's equals. Example: categories [2,1,2,3] with categoryId 2 become
	 * [2,2,1,3].
	 */
	private void sortByCategory(int categoryId) {
		List<Customer> sortedCustomers = new ArrayList<>();
		for (int i = 0; i < customers.size(); i++) {
			Customer customer = customers.get(i);
			if (customer.getCustomerCategory().getId() == categoryId) {
				sortedCustomers.add(customer);
			}
		}
		for (int i = 0; i < customers.size(); i++) {
			Customer customer = customers.get(i);
			if (!sortedCustomers.contains(customer)) {
				sortedCustomers.add(customer);
			}
		}
		customers.clear();
		customers.addAll(sortedCustomers);
		customerAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the header from the weekday label plus the count, with 1 as Monday through 7 as
	 * Sunday; any other number leaves the label empty and shows only the count. Example: (3, 5)
	 * shows Wednesday's, then " Customers: 5" on the next line.
	 */
	private void setDayHeader(int currentDayno, int noOfCustomers) {
		String currentDay = "";
		if (currentDayno == 1) {
			currentDay = "Monday's\n Customers: ";
		} else if (currentDayno == 2) {
			currentDay = "Tuesday's\n Customers: ";
		} else if (currentDayno == 3) {
			currentDay = "Wednesday's\n Customers: ";
		} else if (currentDayno == 4) {
			currentDay = "Thursday's\n Customers: ";
		} else if (currentDayno == 5) {
			currentDay = "Friday's\n Customers: ";
		} else if (currentDayno == 6) {
			currentDay = "Saturday's\n Customers: ";
		} else if (currentDayno == 7) {
			currentDay = "Sunday's\n Customers: ";
		}

		currentDay = currentDay + String.valueOf(noOfCustomers);
		dayCustomersText.setText(currentDay);
	}

	/**
	 * Sums getBalance over customers whose category id equals categoryId; with no match the result
	 * is 0.0.
	 */
	private double getCategoryBalance(int categoryId) {
		double balance = 0.0;
		for (int i = 0; i < customers.size(); i++) {
			Customer customer = customers.get(i);
			if (customer.getCustomerCategory().getId() == categoryId) {
				balance = balance + customer.getBalance();
			}
		}
		return balance;
	}

	/**
	 * Passes only the customer id, unlike openCustomerProfile, which hands over the whole Customer
	 * object.
	 */
	public void openCustomerDetail(Customer customer) {
		CustomerDetailFragment detailFragment = CustomerDetailFragment.newInstanceById(customer.getId());
		getNavigator().showFragment(detailFragment, true, true);
	}

	/**
	 * A null customer opens nothing.
	 */
	public void openCustomerProfile(Customer customer) {
		if (customer != null) {
			CustomerDirectionsFragment detailFragment = CustomerDirectionsFragment.newInstance(customer);
			getNavigator().showFragment(detailFragment, true, true);
		}
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		getActivity().setTitle(getString(R.string.title_customers));
		Activity context = getActivity();
		final RecyclerView recyclerView = view.findViewById(R.id.customers_list);
		dayCustomersText = view.findViewById(R.id.dayscust_text);
		searchField = view.findViewById(R.id.cu_search_customer);
		paymentTypeSpinner = view.findViewById(R.id.sp_paymenttype);
		// The labels list is what the spinner adapter shows and what balances are written into;
		// the names list supplies the plain name from which a label is rebuilt.
		paymentTypeLabels = Arrays.asList(getResources().getStringArray(R.array.payments_type));
		paymentTypeNames = Arrays.asList(getResources().getStringArray(R.array.payments_type));
		paymentTypeAdapter = new PaymentTypeAdapter(getActivity().getApplicationContext(), paymentTypeLabels);
		paymentTypeSpinner.setAdapter(paymentTypeAdapter);
		searchButton = view.findViewById(R.id.btn_search_customer);
		searchButton.setOnClickListener(this);

		if (columnCount <= 1) {
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
		} else {
			recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
		}
		customers = getDataManager().getCustomers();
		Calendar calendar = Calendar.getInstance();
		// Calendar starts the week on Sunday; here Monday is 1 and Sunday is 7
		int dayNo = calendar.get(Calendar.DAY_OF_WEEK);
		// Example: Calendar gives 1 for Sunday, which becomes 7; Wednesday is 4 in Calendar and
		// becomes 3.
		if (dayNo == 1) {
			dayNo = 7;
		} else {
			dayNo = dayNo - 1;
		}
		dayCustomers = new ArrayList<>();
		int totalCustomers = customers.size();
		int daywise = 0;
		// today's approved customers first, then today's unapproved ones, then all others
		for (int i = 0; i < totalCustomers; i++) {
			Customer customer = customers.get(i);
			// A customer is scheduled today when getCustomerDays contains the day number as text.
			if (customer.getCustomerDays().contains(String.valueOf(dayNo))) {
				if (customer.getIs_approved() == 1) {
					dayCustomers.add(customer);
					daywise++;
				}
			}
		}
		// The header counts only approved customers scheduled today, so it is set after the first
		// pass and before the unapproved ones are added.
		setDayHeader(dayNo, daywise);
		for (int i = 0; i < totalCustomers; i++) {
			Customer customer = customers.get(i);
			if (customer.getCustomerDays().contains(String.valueOf(dayNo))) {
				if (customer.getIs_approved() == 0) {
					dayCustomers.add(customer);
				}
			}
		}
		for (int i = 0; i < totalCustomers; i++) {
			Customer customer = customers.get(i);
			if (!dayCustomers.contains(customer)) {
				dayCustomers.add(customer);
			}
		}
		// customers is refilled with the day-ordered list before the adapter is created, so the
		// first render already shows today's customers first.
		customers.clear();
		customers.addAll(dayCustomers);
		customerAdapter = new CustomersAdapter(customers, this);
		recyclerView.setAdapter(customerAdapter);
		createCustomerLayout = view.findViewById(R.id.ll_create_customer);
		mapLayout = view.findViewById(R.id.ll_customer_map);
		createCustomerLayout.setOnClickListener(this);
		mapLayout.setOnClickListener(this);

		searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field restores the full day-ordered list, and 3 or more characters show
				// AppUtils.filterCustomers over dayCustomers. With 1 or 2 characters the list
				// stays empty, because it was cleared first.
				customers.clear();
				if (!s.toString().equalsIgnoreCase("")) {
					if (s.toString().length() >= 3) {
						customers.addAll(AppUtils.filterCustomers(dayCustomers, s.toString()));
					}
				} else {
					customers.addAll(dayCustomers);
				}
				customerAdapter.notifyDataSetChanged();
			}
		});

		paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 changes nothing; any other position is used directly as the category
				// id.
				if (position == 0) {
					return;
				}
				// Example: at position 2, with category-2 balances of 100.0 and 250.5, label 2
				// becomes its name followed by " 350.5", and category 2 then moves to the top.
				double balance = getCategoryBalance(position);
				String typeName = paymentTypeNames.get(position);
				typeName = typeName + " " + String.valueOf(balance);
				paymentTypeLabels.set(position, typeName);
				paymentTypeAdapter.notifyDataSetChanged();
				sortByCategory(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		if (R.id.ll_create_customer == v.getId()) {
			CustomerFormFragment customerFormFragment = CustomerFormFragment.newInstance();
			getNavigator().showFragment(customerFormFragment, true, true);
		}
		// Searches through the data manager rather than filtering dayCustomers, so results can
		// include customers who are not scheduled today; an empty field only shows a toast.
		if (R.id.btn_search_customer == v.getId()) {
			String name = searchField.getText().toString();
			if (name.length() > 0) {
				customers.clear();
				customers.addAll(getDataManager().searchCustomers(name));
				customerAdapter.notifyDataSetChanged();
			} else {
				Toast toast = Toast.makeText(getActivity(), getString(R.string.enter_customer_name),
						Toast.LENGTH_LONG);
				toast.show();
			}
		}
		if (R.id.ll_customer_map == v.getId()) {
			// The screen mode is set before the map fragment is shown.
			getNavigator().setScreenMode(1);
			getNavigator().showFragment(CustomersMapFragment.newInstance(), true, true);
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
	public void onStop() {
		// Hides the soft keyboard when the fragment stops, so it does not stay open over the next
		// screen.
		super.onStop();
		AppUtils.hideKeyboard(getActivity());

	}
}
