/*
 * Three gender values; ordinals follow declaration order, with male as 0.
 */
package os.imlive.main.data.model;

public enum Gender {
    /**
     * 男
     */
    male,

    /**
     * 女
     */
    female,

    /**
     * 未设置
     */
    unknown
}
