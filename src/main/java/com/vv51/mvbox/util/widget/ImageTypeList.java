package com.vv51.mvbox.util.widget;

/**
 * The icons a toggle button goes through, one per state (type index); the button shows the icon
 * of its current state.
 */
public class ImageTypeList {

    protected final int[] m_lstImageList;
    private int typeIndex;

    public ImageTypeList(int num) {
        m_lstImageList = new int[num];
    }

    public void setIndexValue(int index, int imageRes) {
        m_lstImageList[index] = imageRes;
    }

    /** The current state. */
    public int getTypeIndex() {
        return typeIndex;
    }

    /** Goes to the state at index and answers its icon. */
    public int getImageOfTypeIndex(int index) {
        typeIndex = index;
        return m_lstImageList[index];
    }

    /** Goes to the next state (after the last comes the first) and answers its icon. */
    public int getNextImage() {
        return getImageOfTypeIndex((typeIndex + 1) % m_lstImageList.length);
    }
}
