/*
 * Seven VIP tiers, declared with none first, so none has ordinal 0.
 */
package os.imlive.main.data.model;

public enum VipType {

    none,
    vip1,
    vip2,
    vip3,
    vip4,
    vip5,
    vip6,
    ;

}
