/*
 * Describes a persisted boarding-pass record with four nullable text columns (file path, traveller
 * name, air-segment reference and seat) in the requery metadata form. The static block builds one
 * attribute per column, each paired with two accessors: one reaches the entity's field and one
 * reaches that field's state slot. It then registers all four attributes in the `$TYPE`
 * descriptor. Every public getter and setter goes through the per-instance `EntityProxy`, which
 * uses those accessors. `equals`, `hashCode` and `toString` are also handed to the proxy, so all
 * reads, writes and comparisons share one path.
 */
package com.gartevik.data.model;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * `Persistable` lets requery's entity store accept this class, and `$TYPE` tells the store how to
 * build, read and write it.
 */
public class BoardingPassEntity extends AbstractBoardingPassEntity implements Persistable {
    /**
     * Each attribute below is built as nullable, non-unique, not generated, not lazy and writable.
     * A null value is therefore allowed for any of the four columns.
     */
    public static final StringAttribute<BoardingPassEntity, String> PATH_TO_FILE;
    public static final StringAttribute<BoardingPassEntity, String> TRAVELLER_NAME;
    public static final StringAttribute<BoardingPassEntity, String> AIR_SEGMENT_REF_ID;
    public static final StringAttribute<BoardingPassEntity, String> SEAT;
    public static final Type<BoardingPassEntity> $TYPE;
    /**
     * The proxy is created in an instance initializer, which only runs after class initialization
     * has finished the static block. `$TYPE` is therefore already built when the proxy receives
     * it.
     */
    private final transient EntityProxy<BoardingPassEntity> $proxy = new EntityProxy<>(this, $TYPE);

    static {
        // The same name is passed as both the attribute name and the property name, so the column
        // and the Java property share the identifier `pathToFile`.
        PATH_TO_FILE = new AttributeBuilder<BoardingPassEntity, String>("pathToFile", String.class)
                .setPropertyName("pathToFile")
                .setPropertyState(new Property<BoardingPassEntity, PropertyState>() {
                    public PropertyState get(BoardingPassEntity entity) {
                        return entity.$pathToFile_state;
                    }

                    public void set(BoardingPassEntity entity, PropertyState value) {
                        entity.$pathToFile_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setProperty(new Property<BoardingPassEntity, String>() {
                    public String get(BoardingPassEntity entity) {
                        return entity.pathToFile;
                    }

                    public void set(BoardingPassEntity entity, String value) {
                        entity.pathToFile = value;
                    }
                })
                .setUnique(false)
                .buildString();
        // Same shape as `PATH_TO_FILE`, bound to the `travellerName` field and its own state slot.
        TRAVELLER_NAME = new AttributeBuilder<BoardingPassEntity, String>("travellerName", String.class)
                .setPropertyName("travellerName")
                .setPropertyState(new Property<BoardingPassEntity, PropertyState>() {
                    public PropertyState get(BoardingPassEntity entity) {
                        return entity.$travellerName_state;
                    }

                    public void set(BoardingPassEntity entity, PropertyState value) {
                        entity.$travellerName_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setProperty(new Property<BoardingPassEntity, String>() {
                    public String get(BoardingPassEntity entity) {
                        return entity.travellerName;
                    }

                    public void set(BoardingPassEntity entity, String value) {
                        entity.travellerName = value;
                    }
                })
                .setUnique(false)
                .buildString();
        // Same shape again, bound to `airSegmentRefId`.
        AIR_SEGMENT_REF_ID = new AttributeBuilder<BoardingPassEntity, String>("airSegmentRefId", String.class)
                .setPropertyName("airSegmentRefId")
                .setPropertyState(new Property<BoardingPassEntity, PropertyState>() {
                    public PropertyState get(BoardingPassEntity entity) {
                        return entity.$airSegmentRefId_state;
                    }

                    public void set(BoardingPassEntity entity, PropertyState value) {
                        entity.$airSegmentRefId_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setProperty(new Property<BoardingPassEntity, String>() {
                    public String get(BoardingPassEntity entity) {
                        return entity.airSegmentRefId;
                    }

                    public void set(BoardingPassEntity entity, String value) {
                        entity.airSegmentRefId = value;
                    }
                })
                .setUnique(false)
                .buildString();
        // Same shape again, bound to `seat`.
        SEAT = new AttributeBuilder<BoardingPassEntity, String>("seat", String.class)
                .setPropertyName("seat")
                .setPropertyState(new Property<BoardingPassEntity, PropertyState>() {
                    public PropertyState get(BoardingPassEntity entity) {
                        return entity.$seat_state;
                    }

                    public void set(BoardingPassEntity entity, PropertyState value) {
                        entity.$seat_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setProperty(new Property<BoardingPassEntity, String>() {
                    public String get(BoardingPassEntity entity) {
                        return entity.seat;
                    }

                    public void set(BoardingPassEntity entity, String value) {
                        entity.seat = value;
                    }
                })
                .setUnique(false)
                .buildString();
        // Collects the attributes into the type descriptor, which is cacheable, mutable and
        // stateful, and is not a view.
        $TYPE = new TypeBuilder<BoardingPassEntity>(BoardingPassEntity.class, "BoardingPassEntity")
                .setBaseType(AbstractBoardingPassEntity.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<BoardingPassEntity>() {
                    public BoardingPassEntity get() {
                        return new BoardingPassEntity();
                    }
                })
                .setProxyProvider(new Function<BoardingPassEntity, EntityProxy<BoardingPassEntity>>() {
                    public EntityProxy<BoardingPassEntity> apply(BoardingPassEntity entity) {
                        return entity.$proxy;
                    }
                })
                .addAttribute(AIR_SEGMENT_REF_ID)
                .addAttribute(SEAT)
                .addAttribute(PATH_TO_FILE)
                .addAttribute(TRAVELLER_NAME)
                .build();
    }

    /**
     * These four fields back the state accessors above. They are only read or written through
     * those accessors.
     */
    private PropertyState $travellerName_state;
    private PropertyState $pathToFile_state;
    private PropertyState $seat_state;
    private PropertyState $airSegmentRefId_state;

    /**
     * Getters read through the proxy, so the value comes from the attribute's value accessor
     * rather than from the field directly.
     */
    public String getPathToFile() {
        return $proxy.get(PATH_TO_FILE);
    }

    /**
     * Setters also go through the proxy, which lets it update the attribute's state slot as well
     * as the field.
     */
    public void setPathToFile(String pathToFile) {
        $proxy.set(PATH_TO_FILE, pathToFile);
    }

    public String getTravellerName() {
        return $proxy.get(TRAVELLER_NAME);
    }

    public void setTravellerName(String travellerName) {
        $proxy.set(TRAVELLER_NAME, travellerName);
    }

    public String getAirSegmentRefId() {
        return $proxy.get(AIR_SEGMENT_REF_ID);
    }

    public void setAirSegmentRefId(String airSegmentRefId) {
        $proxy.set(AIR_SEGMENT_REF_ID, airSegmentRefId);
    }

    public String getSeat() {
        return $proxy.get(SEAT);
    }

    public void setSeat(String seat) {
        $proxy.set(SEAT, seat);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal only when both are `BoardingPassEntity` instances and their
        // proxies report equal. A null argument fails the `instanceof` check and yields false.
        return obj instanceof BoardingPassEntity &&
                ((BoardingPassEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashing delegates to the same proxy that `equals` uses, which keeps the two consistent.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form is whatever the proxy renders.
        return $proxy.toString();
    }
}
