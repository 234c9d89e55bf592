/*
 * Two currency kinds, each carrying a fixed int value exposed through getValue.
 */
package os.imlive.main.data.http.param;

// 货币类型
public enum CurrencyType {
    DIAMOND(1), // 钻石
    COIN(2); // 金币


    public final int value;

    CurrencyType(int type){
        this.value = type;
    }

    public int getValue() {
        return value;
    }
}
