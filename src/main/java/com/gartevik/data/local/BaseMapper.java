package com.gartevik.data.local;

import android.os.Bundle;

import com.gartevik.data.model.FlatDayWeatherForecastEntity;
import com.gartevik.data.model.ImageRefEntity;
import com.gartevik.network.model.common.FlatDayWeatherForecast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts one network model type to its requery entity and back. Nested values are converted by
 * the mappers that the shared {@link MapContainer} holds, so every mapper reaches the others
 * through {@link #mapContainer()}. The bundle given to toEntity/toModel is handed on unchanged to
 * the nested mappers.
 *
 * @param <M> network model type
 * @param <E> entity type
 */
public abstract class BaseMapper<M, E> {

    /**
     * Every mapper shares this container and reaches the other mappers through it.
     */
    private final MapContainer mapContainer;

    public BaseMapper(MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    public MapContainer mapContainer() {
        return mapContainer;
    }

    /**
     * @return a new, not yet stored entity, or null for a null model
     */
    public abstract E toEntity(M model, Bundle args);

    /**
     * @return a new model, or null for a null entity
     */
    public abstract M toModel(E entity, Bundle args);

    /**
     * One image reference per map entry: the key (a size such as "200x200") goes to size, the
     * value to urls.
     */
    protected Collection<ImageRefEntity> fromMapToImageRef(Map<String, String> images) {
        List<ImageRefEntity> result = new ArrayList<>();
        // A null map gives an empty list, never null.
        if (images == null) {
            return result;
        }
        for (Map.Entry<String, String> image : images.entrySet()) {
            ImageRefEntity imageRef = new ImageRefEntity();
            // For example, the entry "200x200" to a URL gives size "200x200" with that URL in
            // urls. The list follows the map's iteration order.
            imageRef.setSize(image.getKey());
            imageRef.setUrls(image.getValue());
            result.add(imageRef);
        }
        return result;
    }

    /**
     * Reverse of {@link #fromMapToImageRef(Map)}: size to urls; a null collection gives an empty
     * map.
     */
    protected Map<String, String> fromImageRefToMap(Collection<ImageRefEntity> imageRefs) {
        Map<String, String> result = new HashMap<>();
        if (imageRefs == null) {
            return result;
        }
        for (ImageRefEntity imageRef : imageRefs) {
            if (imageRef != null) {
                // Null entries are skipped. When two entries have the same size, the later one
                // wins.
                result.put(imageRef.getSize(), imageRef.getUrls());
            }
        }
        return result;
    }

    /**
     * Converts the forecasts with the container's forecast mapper; never returns null, so callers
     * can addAll the result to an entity's list.
     */
    protected List<FlatDayWeatherForecastEntity> weatherModelToEntity(List<FlatDayWeatherForecast> forecasts, Bundle args) {
        List<FlatDayWeatherForecastEntity> result = new ArrayList<>();
        if (forecasts == null) {
            return result;
        }
        // The mapper is looked up once per call, not once per item.
        BaseMapper<FlatDayWeatherForecast, FlatDayWeatherForecastEntity> mapper =
                mapContainer.mapperFor(FlatDayWeatherForecast.class, FlatDayWeatherForecastEntity.class);
        for (FlatDayWeatherForecast forecast : forecasts) {
            FlatDayWeatherForecastEntity entity = mapper.toEntity(forecast, args);
            // The mapper's null results are left out, so the list can be shorter than the input:
            // [f1, null, f3] gives two entities.
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Converts stored forecasts back to models; a null list gives an empty list.
     */
    protected List<FlatDayWeatherForecast> weatherEntityToModel(List<FlatDayWeatherForecastEntity> entities, Bundle args) {
        List<FlatDayWeatherForecast> result = new ArrayList<>();
        if (entities == null) {
            return result;
        }
        BaseMapper<FlatDayWeatherForecast, FlatDayWeatherForecastEntity> mapper =
                mapContainer.mapperFor(FlatDayWeatherForecast.class, FlatDayWeatherForecastEntity.class);
        for (FlatDayWeatherForecastEntity entity : entities) {
            // Null results are left out here as well, so the model list can be shorter than the
            // entity list.
            FlatDayWeatherForecast forecast = mapper.toModel(entity, args);
            if (forecast != null) {
                result.add(forecast);
            }
        }
        return result;
    }
}
