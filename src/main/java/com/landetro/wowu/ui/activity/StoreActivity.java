/*
 * Runs the store screen, which lists clover packs and premium subscriptions, fills their prices
 * from the in-app billing helper and starts purchases. onCreate binds the views, registers a
 * refresh receiver, picks which sections show from the stored gender type and the viewType extra,
 * and then calls initIabHelper. The package-private methods loadProductList, applySkuPrices,
 * loadSpecialProductPrice and refreshProductViews all work on the shared fields
 * productListResponse, specialProduct and iabHelper. refreshProductViews shows the price fields
 * that applySkuPrices writes into the same ProductData objects, so prices must be applied before
 * the views are refreshed. A click records selectedProductId and selectedUserGrade, and
 * startPurchase then asks the server for a token key.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.iabUtil.IabBroadcastReceiver;
import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.Purchase;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.data.PaymentProductListData;
import com.landetro.wowu.network.data.ProductData;
import com.landetro.wowu.network.element.PaymentCheckElement;
import com.landetro.wowu.network.element.PaymentProductListElement;
import com.landetro.wowu.network.element.PaymentTokenKeyElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Listens for billing broadcasts (which re-query inventory), for cancellation of the progress
 * dialog, and for button clicks in the CustomDialog popups it shows.
 */
public class StoreActivity extends BaseActivity implements IabBroadcastReceiver.IabBroadcastListener, DialogInterface.OnCancelListener, ICustomDialogBtnListener {
    /**
     * Intent extra key and value; when the extra equals INTENT_VALUE_VIEWTYPE_PREMIUM, only the
     * premium section stays visible.
     */
    public static String INTENT_KEY_VIEWTYPE = "viewType";
    public static String INTENT_VALUE_VIEWTYPE_PREMIUM = "viewType_premium";
    /**
     * Serves two roles in the popup bundle: it is the value stored under "type" and also the key
     * that holds the drawable resource id.
     */
    public static final String TYPE_RES = "res";

    /**
     * Grade code sent with clover purchases; refreshProductViews also compares genderType with it
     * to decide whether the premium section shows.
     */
    private final String premiumGradeCode = "10";
    /**
     * Grade code sent with subscription purchases; when the server's userGrade equals it, the
     * premium rows are disabled.
     */
    private final String memberGradeCode = "20";
    @BindView(R.id.activity_store_premium_layout)
    LinearLayout mPremiumLayout;
    @BindView(R.id.activity_store_clover_layout)
    LinearLayout mCloverLayout;
    @BindView(R.id.activity_store_premium_member_layout)
    RelativeLayout mPremiumMemberLayout;
    @BindView(R.id.activity_store_divider)
    View mDivider;
    @BindView(R.id.activity_store_premium_title_text)
    TextView mPremiumTitle;
    @BindView(R.id.activity_store_clover_title_text)
    TextView mCloverTitle;
    /**
     * Premium rows 1 to 3 map to indexes 0 to 2 of premiumProductList, both for clicks and for
     * prices.
     */
    @BindView(R.id.activity_store_premium_1_layout)
    RelativeLayout mPremiumLayout_1;
    @BindView(R.id.activity_store_premium_2_layout)
    RelativeLayout mPremiumLayout_2;
    @BindView(R.id.activity_store_premium_3_layout)
    RelativeLayout mPremiumLayout_3;
    @BindView(R.id.activity_store_premium_1_save)
    TextView mPremiumSave_1;
    @BindView(R.id.activity_store_premium_2_save)
    TextView mPremiumSave_2;
    @BindView(R.id.activity_store_premium_3_save)
    TextView mPremiumSave_3;
    @BindView(R.id.activity_store_premium_1_price)
    TextView mPremiumPrice_1;
    @BindView(R.id.activity_store_premium_2_price)
    TextView mPremiumPrice_2;
    @BindView(R.id.activity_store_premium_3_price)
    TextView mPremiumPrice_3;

    /**
     * Clover rows 1 to 6 map to indexes 0 to 5 of productList.
     */
    @BindView(R.id.activity_store_gold_1_layout)
    RelativeLayout mGoldLayout_1;
    @BindView(R.id.activity_store_gold_2_layout)
    RelativeLayout mGoldLayout_2;
    @BindView(R.id.activity_store_gold_3_layout)
    RelativeLayout mGoldLayout_3;
    @BindView(R.id.activity_store_gold_4_layout)
    RelativeLayout mGoldLayout_4;
    @BindView(R.id.activity_store_gold_5_layout)
    RelativeLayout mGoldLayout_5;
    @BindView(R.id.activity_store_gold_6_layout)
    RelativeLayout mGoldLayout_6;

    @BindView(R.id.activity_store_gold_1_name)
    TextView mGoldName_1;
    @BindView(R.id.activity_store_gold_2_name)
    TextView mGoldName_2;
    @BindView(R.id.activity_store_gold_3_name)
    TextView mGoldName_3;
    @BindView(R.id.activity_store_gold_4_name)
    TextView mGoldName_4;
    @BindView(R.id.activity_store_gold_5_name)
    TextView mGoldName_5;
    @BindView(R.id.activity_store_gold_6_name)
    TextView mGoldName_6;
    @BindView(R.id.activity_store_gold_1_price)
    TextView mGoldPrice_1;
    @BindView(R.id.activity_store_gold_2_price)
    TextView mGoldPrice_2;
    @BindView(R.id.activity_store_gold_3_price)
    TextView mGoldPrice_3;
    @BindView(R.id.activity_store_gold_4_price)
    TextView mGoldPrice_4;
    @BindView(R.id.activity_store_gold_5_price)
    TextView mGoldPrice_5;
    @BindView(R.id.activity_store_gold_6_price)
    TextView mGoldPrice_6;
    @BindView(R.id.activity_store_gold_2_save)
    TextView mGoldSavePrice_2;
    @BindView(R.id.activity_store_gold_3_save)
    TextView mGoldSavePrice_3;
    @BindView(R.id.activity_store_gold_4_save)
    TextView mGoldSavePrice_4;
    @BindView(R.id.activity_store_gold_5_save)
    TextView mGoldSavePrice_5;
    @BindView(R.id.activity_store_gold_6_save)
    TextView mGoldSavePrice_6;
    /**
     * Undiscounted price per row, drawn with strike-through on rows 2 to 6; row 1 shows the
     * default_price string instead.
     */
    @BindView(R.id.activity_store_gold_1_default)
    TextView mGoldDefaultPrice_1;
    @BindView(R.id.activity_store_gold_2_default)
    TextView mGoldDefaultPrice_2;
    @BindView(R.id.activity_store_gold_3_default)
    TextView mGoldDefaultPrice_3;
    @BindView(R.id.activity_store_gold_4_default)
    TextView mGoldDefaultPrice_4;
    @BindView(R.id.activity_store_gold_5_default)
    TextView mGoldDefaultPrice_5;
    @BindView(R.id.activity_store_gold_6_default)
    TextView mGoldDefaultPrice_6;
    @BindView(R.id.activity_store_gold_special_layout)
    LinearLayout mGoldSpecialLayout;
    @BindView(R.id.activity_store_gold_special_name)
    TextView mCloverSpecialName;
    @BindView(R.id.activity_store_gold_special_price)
    TextView mCloverSpecialPrice;
    @BindView(R.id.activity_store_gold_special_time)
    TextView mCloverSpecialTime;
    @BindView(R.id.title_sub_text)
    TextView mTitle;
    /**
     * The special product is not taken from the server list; its price comes from the billing
     * helper, and its point count is this fixed value.
     */
    private final String specialSkuId = "clover_200_discount";
    private final int specialPoint = 200;

    /**
     * At most one timer runs: startSpecialCountDown cancels the previous one, and removeTimer
     * clears it.
     */
    private CountDownTimer specialCountDownTimer;

    DatabaseManager databaseManager;
    /**
     * Stays null until the server's product list has been stored; both click handlers index into
     * it.
     */
    PaymentProductListData.ResponsePaymentProductList productListResponse;
    /**
     * Stays null unless loadSpecialProductPrice parsed the SKU details; while it is null, the
     * special row is hidden.
     */
    private ProductData specialProduct;

    IabHelper iabHelper;
    private final int purchaseRequestCode = 10001;
    IabBroadcastReceiver iabBroadcastReceiver;
    /**
     * Read once in onCreate, so later changes in the database do not reach this screen.
     */
    String genderType = "";
    /**
     * Can be null when the extra is missing; TextUtils.equals accepts null.
     */
    String viewType = "";

    String selectedProductId = "";
    String selectedUserGrade = "";
    Purchase purchase;

    @OnClick({R.id.activity_store_gold_1_layout, R.id.activity_store_gold_2_layout, R.id.activity_store_gold_3_layout,
            R.id.activity_store_gold_4_layout, R.id.activity_store_gold_5_layout, R.id.activity_store_gold_6_layout,
            R.id.activity_store_gold_special_layout})
    public void onCloverClick(View view) {
        // Maps each clover row to its index in productList; the special row uses the fixed SKU
        // instead. This relies on productListResponse having loaded at least six products, because
        // get(i) throws otherwise.
        switch (view.getId()) {
            case R.id.activity_store_gold_1_layout:
                selectedProductId = productListResponse.productList.get(0).productId;
                break;
            case R.id.activity_store_gold_2_layout:
                selectedProductId = productListResponse.productList.get(1).productId;
                break;
            case R.id.activity_store_gold_3_layout:
                selectedProductId = productListResponse.productList.get(2).productId;
                break;
            case R.id.activity_store_gold_4_layout:
                selectedProductId = productListResponse.productList.get(3).productId;
                break;
            case R.id.activity_store_gold_5_layout:
                selectedProductId = productListResponse.productList.get(4).productId;
                break;
            case R.id.activity_store_gold_6_layout:
                selectedProductId = productListResponse.productList.get(5).productId;
                break;
            case R.id.activity_store_gold_special_layout:
                selectedProductId = specialSkuId;
                break;
        }
        // Every clover purchase, the special one included, requests premiumGradeCode.
        selectedUserGrade = premiumGradeCode;
        startPurchase(selectedProductId, selectedUserGrade);
    }

    @OnClick({R.id.activity_store_premium_1_layout, R.id.activity_store_premium_2_layout, R.id.activity_store_premium_3_layout})
    public void onPremiumClick(View view) {
        // Clicks are ignored until the product list has loaded; after that, premiumProductList
        // needs at least three entries.
        if (productListResponse != null) {
            switch (view.getId()) {
                case R.id.activity_store_premium_1_layout:
                    selectedProductId = productListResponse.premiumProductList.get(0).productId;
                    break;
                case R.id.activity_store_premium_2_layout:
                    selectedProductId = productListResponse.premiumProductList.get(1).productId;
                    break;
                case R.id.activity_store_premium_3_layout:
                    selectedProductId = productListResponse.premiumProductList.get(2).productId;
                    break;
            }
            // Subscription purchases request memberGradeCode instead of the clover grade.
            selectedUserGrade = memberGradeCode;
            startPurchase(selectedProductId, selectedUserGrade);
        }
    }

    @OnClick({R.id.title_sub_back, R.id.frag_store_free_clover_button})
    public void onViewClick(View view) {
        if (view.getId() == R.id.title_sub_back)
            finish();
        else if (view.getId() == R.id.frag_store_free_clover_button)
            showFreeCloverPopup();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);

        // All reads of the gender type, the payload and the preferences on this screen go through
        // this shared instance.
        databaseManager = DatabaseManager.getSingleton(this);

        genderType = databaseManager.getUserGenderType();

        // Matched by the unregisterReceiver call in onDestroy; refreshReceiver is a field
        // initializer, so it already exists when this runs.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landetro.wowu.ACTION_VIEW_REFRESH");
        registerReceiver(refreshReceiver, filter);

        mTitle.setText(R.string.store);

        // Gives both section titles and all price backgrounds the same accent color.
        mPremiumTitle.setTextColor(Color.parseColor("#80c6f5"));
        mCloverTitle.setTextColor(Color.parseColor("#80c6f5"));
        mPremiumPrice_1.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);
        mPremiumPrice_2.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);
        mPremiumPrice_3.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);
        mCloverSpecialPrice.setBackgroundResource(R.drawable.solid_80c6f5_corners_20);
        mGoldPrice_1.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);
        mGoldPrice_2.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);
        mGoldPrice_3.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);
        mGoldPrice_4.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);
        mGoldPrice_5.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);
        mGoldPrice_6.setBackgroundResource(R.drawable.right_radius_20_solid_80c6f5);

        // For gender type "20" the premium section starts hidden, and the else branch below also
        // hides the divider, so no separator sits above the clover section.
        if (TextUtils.equals(genderType, "20")) {
            mPremiumLayout.setVisibility(View.GONE);

        }

        if (getIntent() != null) {
            viewType = getIntent().getStringExtra(INTENT_KEY_VIEWTYPE);
        }
        // The premium view type hides the clovers and the divider, leaving only the premium
        // section.
        if (TextUtils.equals(viewType, INTENT_VALUE_VIEWTYPE_PREMIUM)) {
            mCloverLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        } else {
            mCloverLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(genderType, "20"))
                mDivider.setVisibility(View.VISIBLE);
            else
                mDivider.setVisibility(View.GONE);
        }

        // Called last, after the views are bound, because later billing callbacks end in
        // refreshProductViews, which writes to those views.
        initIabHelper();

    }

    /**
     * Runs only when the server sent a remainTime. It queries item details for the single special
     * SKU and reads the first entry. If the list is empty or a field is missing, the exception is
     * caught and specialProduct keeps its old value, so the special row stays hidden.
     * productListResponse must be set before this call.
     */
    final void loadSpecialProductPrice() {
        if (!TextUtils.isEmpty(productListResponse.remainTime)) {
            ArrayList<String> skus = new ArrayList<>();
            skus.add(specialSkuId);
            ArrayList<String> skuDetails = iabHelper.getSkuDetailsItemList(skus);
            try {
                JSONObject jsonObject = new JSONObject(skuDetails.get(0));
                String price = jsonObject.getString("price");
                String priceAmountMicros = jsonObject.getString("price_amount_micros");
                String currencyCode = jsonObject.getString("price_currency_code");
                specialProduct = new ProductData();
                specialProduct.setProductInfo(specialSkuId, specialPoint, price, priceAmountMicros, currencyCode);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Cancels any running timer first, so repeated refreshes never leave two countdowns ticking.
     */
    private void startSpecialCountDown(int time) {

        if (specialCountDownTimer != null) {
            specialCountDownTimer.cancel();
            specialCountDownTimer = null;
        }

        specialCountDownTimer = new StoreSpecialCountDownTimer(this, time, 1000L).start();
    }

    /**
     * Installs a fresh LayoutTransition so that later child changes in the group animate over the
     * given time; refreshProductViews passes 700 ms for the clover layout.
     */
    private void setLayoutTransitionDuration(ViewGroup viewGroup, long millis) {
        // set animation time
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(millis);
        viewGroup.setLayoutTransition(layoutTransition);
    }

    /**
     * Sends the stored payload as a key/value header pair with the payment check;
     * PaymentCheckCallback handles the response.
     */
    void requestPaymentCheck2(PaymentCheckElement accountElement2) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("key", "payload");
        headers.put("value", databaseManager.getPayload());
        RequestServerApi.getInstance().requestPaymentCheck("/v1/payment/check/", accountElement2, headers, new PaymentCheckCallback(this));
    }

    /**
     * Broadcasts the new point total and user grade with type "point" under the update action, so
     * listening screens can refresh.
     */
    void broadcastPointUpdate(String point, String userGrade) {
        Intent intent = new Intent("com.landetro.wowu.ACTION_UPDATE");
        intent.putExtra("type", "point");
        intent.putExtra("value", point);
        intent.putExtra("userGrade", userGrade);
        sendBroadcast(intent);

    }

    /**
     * Collects the product ids and asks the helper for details from the item catalog when isItem
     * is true, or from the subscription catalog otherwise. Each returned JSON is matched to its
     * ProductData by productId, and the price fields are written in place. The inner loop stops at
     * the first match, so with duplicate ids only the first one is updated. Products with no
     * returned details keep their old values, and a null or empty list does nothing.
     */
    void applySkuPrices(boolean isItem, ArrayList<ProductData> productDataArrayList) {
        if (productDataArrayList != null && productDataArrayList.size() > 0) {
            ArrayList<String> skus = new ArrayList<>();
            for (int i = 0; i < productDataArrayList.size(); i++)
                skus.add(productDataArrayList.get(i).productId);

            try {
                ArrayList<String> skuDetails;

                if (isItem)
                    skuDetails = iabHelper.getSkuDetailsItemList(skus);
                else
                    skuDetails = iabHelper.getSkuDetailsSubItemList(skus);

                for (String str : skuDetails) {
                    JSONObject jsonObject = new JSONObject(str);
                    String productId = jsonObject.getString("productId");
                    String price = jsonObject.getString("price");
                    String priceAmountMicros = jsonObject.getString("price_amount_micros");
                    String currencyCode = jsonObject.getString("price_currency_code");
                    for (int j = 0; j < productDataArrayList.size(); j++) {
                        if (TextUtils.equals(productDataArrayList.get(j).productId, productId)) {
                            productDataArrayList.get(j).skuPrice = price;
                            productDataArrayList.get(j).skuPriceMicros = priceAmountMicros;
                            productDataArrayList.get(j).skuCurrency = currencyCode;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The helper is created with a key from a string resource, and setup runs asynchronously;
     * StoreIabSetupListener receives this activity so it can continue the flow.
     */
    private void initIabHelper() {
        iabHelper = new IabHelper(this, getString(R.string.inapp_base64_key));
        iabHelper.enableDebugLogging(true);

        iabHelper.startSetup(new StoreIabSetupListener(this));
    }

    /**
     * Shows a progress dialog with this activity as its cancel listener, then asks the server for
     * a token key for the product. The callback receives the grade and the product id to continue
     * the purchase.
     */
    private void startPurchase(String productId, String requestUserGrade) {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        PaymentTokenKeyElement element = new PaymentTokenKeyElement(productId);
        RequestServerApi.getInstance().requestPaymentTokenKey("/v1/payment/tokenKey/", element, new PaymentTokenCallback2(this, requestUserGrade, productId));
    }

    @Override
    public void receivedBroadcast() {
        try {
            iabHelper.queryInventoryAsync(inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.d("StoreActivity", "Error querying inventory.");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Can be called more than once; after the first call the field is null and nothing happens.
     */
    public void removeTimer() {
        if (specialCountDownTimer != null) {
            specialCountDownTimer.cancel();
            specialCountDownTimer = null;
        }
    }

    final void loadEventSales() {
        RequestServerApi.getInstance().requestEventSales("/v1/intro/event/sales/", new StoreEventSalesCallback(this));
    }

    /**
     * Sends this app's package name, so the server returns the products for this package;
     * StorePaymentProductCallback handles the reply.
     */
    final void loadProductList() {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        PaymentProductListElement element = new PaymentProductListElement(getPackageName());
        RequestServerApi.getInstance().requestPaymentProductList("/v1/payment/productList/", element, new StorePaymentProductCallback(this));
    }

    /**
     * Rebuilds the premium, clover and special rows from productListResponse and does nothing
     * while it is null. It shows the prices as they are stored in the ProductData objects, so
     * applySkuPrices must have run first.
     */
    final void refreshProductViews() {
        if (productListResponse != null) {

            // The premium block requires genderType to equal premiumGradeCode and reads indexes 0
            // to 2, so it needs at least three premium products.
            if (TextUtils.equals(genderType, premiumGradeCode) && productListResponse.premiumProductList != null && productListResponse.premiumProductList.size() > 0) {
                mPremiumLayout.setVisibility(View.VISIBLE);

                ArrayList<ProductData> premiumProductList = productListResponse.premiumProductList;
                mPremiumPrice_1.setText(premiumProductList.get(0).skuPrice);
                mPremiumPrice_2.setText(premiumProductList.get(1).skuPrice);
                mPremiumPrice_3.setText(premiumProductList.get(2).skuPrice);

                // Uses the first premium product's currency for all three labels, with no fraction
                // digits.
                NumberFormat formatter = NumberFormat.getCurrencyInstance();
                formatter.setCurrency(Currency.getInstance(premiumProductList.get(0).skuCurrency));
                formatter.setMaximumFractionDigits(0);
                // rounded price per month
                int savePrice_3 = Math.round(Float.parseFloat(premiumProductList.get(2).skuPriceMicros) / 6 / 1000000);
                int savePrice_2 = Math.round(Float.parseFloat(premiumProductList.get(1).skuPriceMicros) / 3 / 1000000);

                mPremiumSave_1.setText(getString(R.string.default_price));
                mPremiumSave_2.setText(formatter.format(new BigDecimal(savePrice_2)) + "/" + getString(R.string.month_kr));
                mPremiumSave_3.setText(formatter.format(new BigDecimal(savePrice_3)) + "/" + getString(R.string.month_kr));

                mPremiumLayout_1.setVisibility(View.VISIBLE);
                mPremiumLayout_2.setVisibility(View.VISIBLE);
                mPremiumLayout_3.setVisibility(View.VISIBLE);

                // Members see the rows disabled and the member overlay shown; this method never
                // re-enables them.
                if (TextUtils.equals(productListResponse.userGrade, memberGradeCode)) {
                    mPremiumLayout_1.setEnabled(false);
                    mPremiumLayout_2.setEnabled(false);
                    mPremiumLayout_3.setEnabled(false);
                    mPremiumMemberLayout.setVisibility(View.VISIBLE);
                } else {
                    mPremiumMemberLayout.setVisibility(View.GONE);
                }
            } else {
                mPremiumLayout.setVisibility(View.GONE);
            }

            // Reads indexes 0 to 5, so any non-empty list needs at least six products. Each name
            // is a fixed prefix followed by the formatted point count.
            if (productListResponse.productList != null && productListResponse.productList.size() > 0) {
                ArrayList<ProductData> productList = productListResponse.productList;
                mGoldName_1.setText("\uD83C\uDF40" + Utility.formatCurrency(String.valueOf(productList.get(0).point)));
                mGoldName_2.setText("\uD83C\uDF40" + Utility.formatCurrency(String.valueOf(productList.get(1).point)));
                mGoldName_3.setText("\uD83C\uDF40" + Utility.formatCurrency(String.valueOf(productList.get(2).point)));
                mGoldName_4.setText("\uD83C\uDF40" + Utility.formatCurrency(String.valueOf(productList.get(3).point)));
                mGoldName_5.setText("\uD83C\uDF40" + Utility.formatCurrency(String.valueOf(productList.get(4).point)));
                mGoldName_6.setText("\uD83C\uDF40" + Utility.formatCurrency(String.valueOf(productList.get(5).point)));

                mGoldPrice_1.setText(productList.get(0).skuPrice);
                mGoldPrice_2.setText(productList.get(1).skuPrice);
                mGoldPrice_3.setText(productList.get(2).skuPrice);
                mGoldPrice_4.setText(productList.get(3).skuPrice);
                mGoldPrice_5.setText(productList.get(4).skuPrice);
                mGoldPrice_6.setText(productList.get(5).skuPrice);

                // prices
                Double price_1 = Double.parseDouble(productList.get(0).skuPriceMicros) / 1000000;
                Double price_2 = Double.parseDouble(productList.get(1).skuPriceMicros) / 1000000;
                Double price_3 = Double.parseDouble(productList.get(2).skuPriceMicros) / 1000000;
                Double price_4 = Double.parseDouble(productList.get(3).skuPriceMicros) / 1000000;
                Double price_5 = Double.parseDouble(productList.get(4).skuPriceMicros) / 1000000;
                Double price_6 = Double.parseDouble(productList.get(5).skuPriceMicros) / 1000000;

                // default price(1p) & discount price
                Double defaultPrice = price_1 / productList.get(0).point;
                NumberFormat formatter = NumberFormat.getCurrencyInstance();
                formatter.setCurrency(Currency.getInstance(productList.get(0).skuCurrency));
                formatter.setMaximumFractionDigits(2);

                mGoldDefaultPrice_1.setText(getString(R.string.default_price));
                mGoldDefaultPrice_2.setText(formatter.format(new BigDecimal(productList.get(1).point * defaultPrice)));
                // ORing the flag keeps any existing paint flags, and setting it again on a later
                // refresh changes nothing.
                mGoldDefaultPrice_2.setPaintFlags(mGoldDefaultPrice_2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mGoldDefaultPrice_3.setText(formatter.format(new BigDecimal(productList.get(2).point * defaultPrice)));
                mGoldDefaultPrice_3.setPaintFlags(mGoldDefaultPrice_3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mGoldDefaultPrice_4.setText(formatter.format(new BigDecimal(productList.get(3).point * defaultPrice)));
                mGoldDefaultPrice_4.setPaintFlags(mGoldDefaultPrice_4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mGoldDefaultPrice_5.setText(formatter.format(new BigDecimal(productList.get(4).point * defaultPrice)));
                mGoldDefaultPrice_5.setPaintFlags(mGoldDefaultPrice_5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mGoldDefaultPrice_6.setText(formatter.format(new BigDecimal(productList.get(5).point * defaultPrice)));
                mGoldDefaultPrice_6.setPaintFlags(mGoldDefaultPrice_6.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Shows each saving as a negative amount, rounded by the formatter to two fraction
                // digits.
                mGoldSavePrice_2.setText("- " + formatter.format(new BigDecimal(productList.get(1).point * defaultPrice - price_2)));
                mGoldSavePrice_3.setText("- " + formatter.format(new BigDecimal(productList.get(2).point * defaultPrice - price_3)));
                mGoldSavePrice_4.setText("- " + formatter.format(new BigDecimal(productList.get(3).point * defaultPrice - price_4)));
                mGoldSavePrice_5.setText("- " + formatter.format(new BigDecimal(productList.get(4).point * defaultPrice - price_5)));
                mGoldSavePrice_6.setText("- " + formatter.format(new BigDecimal(productList.get(5).point * defaultPrice - price_6)));

                mGoldLayout_1.setVisibility(View.VISIBLE);
                mGoldLayout_2.setVisibility(View.VISIBLE);
                mGoldLayout_3.setVisibility(View.VISIBLE);
                mGoldLayout_4.setVisibility(View.VISIBLE);
                mGoldLayout_5.setVisibility(View.VISIBLE);
                mGoldLayout_6.setVisibility(View.VISIBLE);
            }

            // The special row needs both a remainTime and a parsed specialProduct. remainTime must
            // be an integer string, or parseInt throws.
            if (TextUtils.isEmpty(productListResponse.remainTime) || specialProduct == null) {
                mGoldSpecialLayout.setVisibility(View.GONE);
            } else {
                mGoldSpecialLayout.setVisibility(View.VISIBLE);
                startSpecialCountDown(Integer.parseInt(productListResponse.remainTime));

                // setText Price
                mCloverSpecialName.setText("\uD83C\uDF40" + specialProduct.point);
                mCloverSpecialPrice.setText(specialProduct.skuPrice);

                setLayoutTransitionDuration(mCloverLayout, 700);
            }
        }

    }

    /**
     * These listener fields are built when the activity is constructed, each holding a reference
     * to this activity.
     */
    IabHelper.QueryInventoryFinishedListener inventoryListener = new StoreQueryInventoryListener(this);

    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new StorePurchaseFinishedListener(this);

    /**
     * Accepts a purchase only if its developer payload equals the stored payload; TextUtils.equals
     * also returns true when both are null.
     */
    boolean isValidPurchase(Purchase purchase) {
        return TextUtils.equals(purchase.getDeveloperPayload(), DatabaseManager.getSingleton(this).getPayload());
    }

    IabHelper.OnConsumeFinishedListener consumeListener = new StoreConsumeFinishedListener(this);

    /**
     * Dialog type 116 shows the two info strings and the drawable passed in the bundle. Because
     * its tag is "free_clover", a button click only dismisses it.
     */
    public void showFreeCloverPopup() {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(
                116,
                "",
                getString(R.string.free_clover_info_1),
                getString(R.string.free_clover_info_2),
                -1, "", "");
        Bundle data = new Bundle();
        data.putString("type", TYPE_RES);
        data.putInt(TYPE_RES, R.drawable.icon_free_clover_popup);

        customDialog.setSimpleData(data);
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), "free_clover");
    }

    /**
     * Dialog type 100 with a tag chosen by the caller; the tag "auth_error" triggers the reset in
     * onDialogBtnClick.
     */
    public void showTextPopup(String tag, String actionText, String mainText, String subText, String commentText, String btnText) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(100, actionText, mainText, subText, -1, commentText, btnText);
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // On an auth error the screen clears the chat scroll table, the stored files and the
        // preferences, ends the app and opens the intro screen. A failure to delete files is only
        // printed and does not stop the reset.
        if (TextUtils.equals(dialog.getTag(), "auth_error")) {
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            databaseManager.clearPreferenceData();
            applicationFinish();
            startActivity(new Intent(this, IntroActivity.class));
        }
        // Every dialog is dismissed after its click, whatever its tag.
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the helper exists, results go straight to the default handling.
        if (iabHelper == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The helper gets the first chance to handle each result; only results it does not handle
        // reach super.
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("StoreActivity", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so iabBroadcastReceiver must be registered by the time the screen is
        // destroyed.
        unregisterReceiver(iabBroadcastReceiver);
        unregisterReceiver(refreshReceiver);

        // The countdown is cancelled before the helper is released, so no timer keeps running
        // after the screen is gone.
        removeTimer();
        iabHelper.disposeWhenFinished();
    }

    /**
     * Created as a field initializer, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver refreshReceiver = new PremiumGradeReceiver(this);

    private Handler mHandler = new StoreHandler(this);

}
