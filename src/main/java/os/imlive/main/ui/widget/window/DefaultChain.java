/*
 * Concrete chain over WindowInfo entries. It holds the queued entries, the registered windows and
 * a read cursor, and delegates next, register, reset and resume to the shared defaults in IChain.
 * A window reaches back through its chain reference to call next, which consumes the entry at
 * currIndex.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.model.WindowInfo;

/**
 * The activity passed in may be null, and in that case register adds no windows.
 */
public final class DefaultChain implements IChain<WindowInfo> {
    /**
     * Registered windows, searched in order for the first one whose type matches an entry.
     */
    public List<IWindow<WindowInfo>> windowList;
    /**
     * Index of the next entry to consume; it reaches dataList.size() once every entry has been
     * taken.
     */
    public int currIndex = 0;
    /**
     * reset calls clear() on this list, so a mutable list must be passed in.
     */
    public List<WindowInfo> dataList;
    public AppCompatActivity context;

    public DefaultChain(List<WindowInfo> dataList, AppCompatActivity context) {
        this.dataList = dataList;
        this.context = context;
        this.windowList = new ArrayList<>();
    }

    @Override
    public List<WindowInfo> getDataList() {
        return this.dataList;
    }

    @Override
    public void setDataList(List<WindowInfo> list) {
        this.dataList = list;
    }

    @Override
    public List<IWindow<WindowInfo>> getWindowList() {
        return this.windowList;
    }

    @Override
    public void setWindowList(List<IWindow<WindowInfo>> list) {
        this.windowList = list;
    }

    @Override
    public int getCurrIndex() {
        return this.currIndex;
    }

    @Override
    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    @Override
    public AppCompatActivity getContext() {
        return this.context;
    }

    @Override
    public void setContext(AppCompatActivity appCompatActivity) {
        this.context = appCompatActivity;
    }

    @Override
    public void next() {
        IChain.DefaultImpls.next(this);
    }

    @Override
    public IChain<WindowInfo> register(IWindow<WindowInfo> window) {
        return IChain.DefaultImpls.register(this, window);
    }

    @Override
    public void reset() {
        IChain.DefaultImpls.reset(this);
    }

    @Override
    public void resume() {
        IChain.DefaultImpls.resume(this);
    }
}
