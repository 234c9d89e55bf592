package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity

/**
 * One popup type in a chain. type must equal the WindowInfo type it handles. start() must end
 * in showNext(), directly or from a dismiss callback, or the chain stops.
 */
interface IWindow<T : IWindowInfo> {
    val type: String
    var context: AppCompatActivity?
    var chain: IChain<T>?

    fun initChain(iChain: IChain<T>, appCompatActivity: AppCompatActivity) {
        chain = iChain
        context = appCompatActivity
    }

    /**
     * Without a chain, nothing happens.
     */
    fun showNext() {
        chain?.next()
    }

    fun start(data: String)
}
