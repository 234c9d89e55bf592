package os.imlive.main.data.model;

/**
 * A highlighted moment. Nothing reads its content yet.
 */
public class WonderfulDynamicModel {
}
