/*
 * Holds one SKU's three values in public, mutable fields that the constructor sets; nothing checks
 * them.
 */
package fenlabex.zsfzpaysdk;

/**
 * One purchasable item: its index in PPBpaySDK.Good_Item, its price and its GoodItem name.
 */
public class SkuDetail {
    public int ID;
    public float Price;
    public String GoodItem;

    public SkuDetail(int ID, float Price, String GoodItem) {
        this.ID = ID;
        this.Price = Price;
        this.GoodItem = GoodItem;
    }
}
