/*
 * Arrays of attribute resource ids, one array per styled view type.
 */
package app.ids;

public final class AttrIds {
    public static final int[] dialogAttrs = {2130903861};

    /**
     * Each array here is in ascending numeric order, and new ids should keep that order.
     */
    public static final int[] settingsAttrs = {
            16842960, 2130903340, 2130903384, 2130903392, 2130903537,
            2130903767, 2130903768, 2130903769, 2130903770,
            2130903771, 2130903804
    };
    public static final int[] switchAttrs = {
            16844014, 2130903042, 2130903674, 2130904032
    };
    public static final int[] textAttrs = {16842753, 16842960, 2130903810};
    public static final int[] toolbarAttrs = {16842755, 16843245, 2130903094, 2130903726};
}
