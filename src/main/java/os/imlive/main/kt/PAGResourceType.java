package os.imlive.main.kt;

/**
 * pag文件支持的替换类型
 */

public enum PAGResourceType {
    /**
     * Content kinds a PAG file slot can be replaced with.
     */
    IMAGE, TEXT
}
