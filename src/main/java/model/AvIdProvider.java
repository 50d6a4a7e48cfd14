package model;

/** The data of an item that a text style component's list shows (ItemComponentView). */
public interface AvIdProvider {
}
