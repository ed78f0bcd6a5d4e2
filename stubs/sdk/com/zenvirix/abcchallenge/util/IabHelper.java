// Stand-in for the in-app billing helper (not the real billing service): answers unpaid. Setup
// succeeds, the inventory is empty, and a purchase fails unless a store app on the device answers
// the purchase Intent and returns the purchase through onActivityResult.
package com.zenvirix.abcchallenge.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Imitates the helper without any billing service: setup always reports success, nothing checks
 * that setup ran first as the real helper does, and a purchase goes out as a plain Intent.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";
    private static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    private boolean debugLogging;
    private int purchaseRequestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * The public key is ignored, so purchase signatures are never checked here, unlike the real
     * helper.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Setup finished.");
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    /**
     * The listener is called before this method returns, whereas the real helper queries on a
     * background thread.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        logDebug("Inventory queried: nothing owned.");
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        Intent intent = new Intent(ACTION_PURCHASE);
        intent.putExtra("sku", sku);
        intent.putExtra("developerPayload", extraData);
        if (act.getPackageManager().resolveActivity(intent, 0) == null) {
            logDebug("No store app answers the purchase of " + sku);
            listener.onIabPurchaseFinished(
                    new IabResult(3, "Billing unavailable: no store app answers the purchase"), null);
            return;
        }
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        act.startActivityForResult(intent, requestCode);
    }

    /** True when the result belongs to the purchase in progress. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        Purchase purchase = null;
        if (resultCode == Activity.RESULT_OK && data != null
                && data.getIntExtra("RESPONSE_CODE", -1) == 0
                && data.getStringExtra("INAPP_PURCHASE_DATA") != null) {
            try {
                JSONObject json = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
                purchase = new Purchase(json.getString("productId"), json.optString("orderId"),
                        json.optString("developerPayload"));
            } catch (JSONException e) {
                Log.w(TAG, "Unreadable purchase data", e);
            }
        }
        if (purchase == null) {
            listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled"), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        }
        return true;
    }

    public void dispose() {
        purchaseListener = null;
    }

    private void logDebug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
