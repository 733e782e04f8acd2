package data;

import java.io.Serializable;

/** Holder of the shop item that the merchandizing page opens on. */
public class ResetTask {
    /** The shop item handed to the merchandizing page as "top_shop_item". */
    public static class ShopItem implements Serializable {
    }
}
