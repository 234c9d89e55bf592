package os.imlive.main.loader;

/**
 * style loader
 */
public final class BarrageStyleLoader {
}
