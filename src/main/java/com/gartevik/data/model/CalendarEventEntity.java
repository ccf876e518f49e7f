/*
 * Describes a persisted calendar-event link in requery metadata form: two text columns for segment
 * and trip identifiers, plus a primitive long event identifier. The static block builds each
 * attribute with field and state accessors and registers them in `$TYPE`. The getters and setters,
 * plus `equals`, `hashCode` and `toString`, all go through the per-instance `EntityProxy`. The
 * segment identifier is marked as the key attribute.
 */
package com.gartevik.data.model;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * The per-instance proxy is created only after the static block has set `$TYPE`, because class
 * initialization always finishes before an instance initializer runs.
 */
public class CalendarEventEntity extends AbstractCalendarEventEntity implements Persistable {
    public static final StringAttribute<CalendarEventEntity, String> SEGMENT_ID;
    public static final StringAttribute<CalendarEventEntity, String> TRIP_ID;
    public static final NumericAttribute<CalendarEventEntity, Long> EVENT_ID;
    public static final Type<CalendarEventEntity> $TYPE;
    private final transient EntityProxy<CalendarEventEntity> $proxy = new EntityProxy<>(this, $TYPE);

    static {
        // `setKey(true)` makes `segmentId` the key attribute of this type. The other two
        // attributes are not keys.
        SEGMENT_ID = new AttributeBuilder<CalendarEventEntity, String>("segmentId", String.class)
                .setPropertyName("segmentId")
                .setPropertyState(new Property<CalendarEventEntity, PropertyState>() {
                    public PropertyState get(CalendarEventEntity entity) {
                        return entity.$segmentId_state;
                    }

                    public void set(CalendarEventEntity entity, PropertyState value) {
                        entity.$segmentId_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setProperty(new Property<CalendarEventEntity, String>() {
                    public String get(CalendarEventEntity entity) {
                        return entity.segmentId;
                    }

                    public void set(CalendarEventEntity entity, String value) {
                        entity.segmentId = value;
                    }
                })
                .setKey(true)
                .setUnique(false)
                .buildString();
        // Ordinary nullable text attribute bound to the `tripId` field and its state slot.
        TRIP_ID = new AttributeBuilder<CalendarEventEntity, String>("tripId", String.class)
                .setPropertyName("tripId")
                .setPropertyState(new Property<CalendarEventEntity, PropertyState>() {
                    public PropertyState get(CalendarEventEntity entity) {
                        return entity.$tripId_state;
                    }

                    public void set(CalendarEventEntity entity, PropertyState value) {
                        entity.$tripId_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setProperty(new Property<CalendarEventEntity, String>() {
                    public String get(CalendarEventEntity entity) {
                        return entity.tripId;
                    }

                    public void set(CalendarEventEntity entity, String value) {
                        entity.tripId = value;
                    }
                })
                .setUnique(false)
                .buildString();
        // The column type is primitive `long.class` and the attribute is built as not nullable,
        // matching a primitive field that cannot hold null. `buildNumeric` produces a numeric
        // attribute, unlike the string builds above.
        EVENT_ID = new AttributeBuilder<CalendarEventEntity, Long>("eventId", long.class)
                .setPropertyName("eventId")
                .setPropertyState(new Property<CalendarEventEntity, PropertyState>() {
                    public PropertyState get(CalendarEventEntity entity) {
                        return entity.$eventId_state;
                    }

                    public void set(CalendarEventEntity entity, PropertyState value) {
                        entity.$eventId_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setProperty(new LongProperty<CalendarEventEntity>() {
                    // `LongProperty` adds `getLong`/`setLong` for unboxed access. The boxed
                    // `get`/`set` below convert on the way in and out, so passing a null `Long` to
                    // `set` would throw `NullPointerException` on unboxing.
                    public long getLong(CalendarEventEntity entity) {
                        return entity.eventId;
                    }

                    public void setLong(CalendarEventEntity entity, long value) {
                        entity.eventId = value;
                    }

                    public Long get(CalendarEventEntity entity) {
                        return entity.eventId;
                    }

                    public void set(CalendarEventEntity entity, Long value) {
                        entity.eventId = value;
                    }
                })
                .setUnique(false)
                .buildNumeric();
        // Type descriptor: cacheable, mutable, stateful, not a view. Its factory and proxy
        // provider play the same roles as in the other entities.
        $TYPE = new TypeBuilder<CalendarEventEntity>(CalendarEventEntity.class, "CalendarEventEntity")
                .setBaseType(AbstractCalendarEventEntity.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<CalendarEventEntity>() {
                    public CalendarEventEntity get() {
                        return new CalendarEventEntity();
                    }
                })
                .setProxyProvider(new Function<CalendarEventEntity, EntityProxy<CalendarEventEntity>>() {
                    public EntityProxy<CalendarEventEntity> apply(CalendarEventEntity entity) {
                        return entity.$proxy;
                    }
                })
                .addAttribute(SEGMENT_ID)
                .addAttribute(TRIP_ID)
                .addAttribute(EVENT_ID)
                .build();
    }

    /**
     * State slots, one per attribute, reached only through the state accessors in the static
     * block.
     */
    private PropertyState $tripId_state;
    private PropertyState $segmentId_state;
    private PropertyState $eventId_state;

    public String getSegmentId() {
        return $proxy.get(SEGMENT_ID);
    }

    public void setSegmentId(String segmentId) {
        $proxy.set(SEGMENT_ID, segmentId);
    }

    public String getTripId() {
        return $proxy.get(TRIP_ID);
    }

    public void setTripId(String tripId) {
        $proxy.set(TRIP_ID, tripId);
    }

    /**
     * The proxy returns a boxed `Long`, which is unboxed here to the primitive return type.
     */
    public long getEventId() {
        return $proxy.get(EVENT_ID);
    }

    /**
     * The primitive argument is boxed to `Long` before being handed to the proxy.
     */
    public void setEventId(long eventId) {
        $proxy.set(EVENT_ID, eventId);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality requires the same entity class and equal proxies, so a null argument or another
        // type gives false.
        return obj instanceof CalendarEventEntity &&
                ((CalendarEventEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy, consistent with `equals`.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Delegates text rendering to the proxy.
        return $proxy.toString();
    }
}
