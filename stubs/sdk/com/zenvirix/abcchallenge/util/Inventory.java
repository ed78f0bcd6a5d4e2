// Stand-in for the in-app billing helper (not the real billing service): what the user owns.
// The stand-in answers unpaid, so the inventory is always empty.
package com.zenvirix.abcchallenge.util;

public class Inventory {
    Inventory() {
    }

    /** Null: nothing is owned. */
    public Purchase getPurchase(String sku) {
        return null;
    }
}
