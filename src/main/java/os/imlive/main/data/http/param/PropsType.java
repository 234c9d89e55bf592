/*
 * Lists four item categories; PROPS and PROP are separate constants despite their similar names.
 */
package os.imlive.main.data.http.param;

public enum PropsType {
    PROPS,
    CAR,
    DECORATE,  // 装饰品
    PROP      // 道具
}
