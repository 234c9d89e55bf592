// Stand-in for libpag (native renderer) class org.libpag.PAGComposition: a sized container of layers.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition extends PAGLayer {
    int width;
    int height;
    final List<PAGLayer> layers = new ArrayList<>();

    PAGComposition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PAGComposition Make(int width, int height) {
        return new PAGComposition(width, height);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /** The end of the last layer. */
    @Override
    public long duration() {
        long end = 0;
        for (PAGLayer layer : layers) end = Math.max(end, layer.startTime() + layer.duration());
        return end;
    }

    public boolean addLayer(PAGLayer layer) {
        if (layer == null || layer == this) return false;
        layers.remove(layer);
        return layers.add(layer);
    }

    public void removeAllLayers() {
        layers.clear();
    }

    /** Every layer of that name, searched depth first through nested compositions. */
    public PAGLayer[] getLayersByName(String layerName) {
        List<PAGLayer> found = new ArrayList<>();
        collect(layerName, found);
        return found.toArray(new PAGLayer[0]);
    }

    private void collect(String layerName, List<PAGLayer> found) {
        for (PAGLayer layer : layers) {
            if (layer.name.equals(layerName)) found.add(layer);
            if (layer instanceof PAGComposition) ((PAGComposition) layer).collect(layerName, found);
        }
    }
}
