/*
 * Maps an availability row to requery metadata. The row holds two date-times, two locations, a
 * vehicle code value and a price as one-to-one references, a many-to-one owner RecoEntity, two
 * string lists passed through a converter, and scalar ids, counts, a type and a timestamp. Each
 * reference is described twice: by an attribute that carries the loaded entity and by a
 * column-only *_ID expression over the same foreign key column, which is used in queries. $TYPE
 * registers both kinds, each instance builds an EntityProxy from it, and every public accessor,
 * equals, hashCode and toString delegate to that proxy.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.AvailabilityType;
import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import java.util.List;

/**
 * Requery entity for AbstractRecoAvailabilityEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class RecoAvailabilityEntity extends AbstractRecoAvailabilityEntity implements Persistable {
    /**
     * Primary key, marked generated, read-only and non-nullable, so only getId is offered and the
     * store fills the value on insert.
     */
    public static final NumericAttribute<RecoAvailabilityEntity, Integer> ID =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("id", Integer.class)
    .setProperty(new Property<RecoAvailabilityEntity, Integer>() {
        // Raw field accessors for the value inherited from the base type; the proxy calls them,
        // and calling them directly bypasses its state tracking. Every attribute below has the
        // same pair.
        @Override
        public Integer get(RecoAvailabilityEntity entity) {
            return entity.id;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        // Holds the proxy's PropertyState for id in a dedicated field, apart from the value
        // itself.
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$id_state = value;
        }
    })
    .setKey(true)
    .setGenerated(true)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Column-only view of the startDateTime foreign key. It has no property accessors, so it holds
     * no value on the entity and serves queries that filter on the raw integer key without loading
     * the DateTimeEntity. It shares its column name with START_DATE_TIME and is registered through
     * addExpression.
     */
    public static final QueryExpression<Integer> START_DATE_TIME_ID =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("startDateTime", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(DateTimeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        // The Supplier defers reading DateTimeEntity.ID until the library asks for it, so this
        // class's static initialization does not depend on the other entity class having been
        // initialized first.
        @Override
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * One-to-one reference to a DateTimeEntity. Cascade SAVE and DELETE mean that saving this
     * entity also saves the attached date-time, and deleting it deletes that date-time too. The
     * UPDATE CASCADE rule keeps the column in step with the referenced key: if that row's id
     * changes from 3 to 9, this column becomes 9. Under NO_ACTION on delete, the database refuses
     * to delete a date-time row that is still referenced here, provided the constraint is
     * enforced.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, DateTimeEntity> START_DATE_TIME =
    new AttributeBuilder<RecoAvailabilityEntity, DateTimeEntity>("startDateTime", DateTimeEntity.class)
    .setProperty(new Property<RecoAvailabilityEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(RecoAvailabilityEntity entity) {
            return entity.startDateTime;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, DateTimeEntity value) {
            entity.startDateTime = value;
        }
    })
    .setPropertyName("startDateTime")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$startDateTime_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$startDateTime_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(DateTimeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only expression for the endDateTime column; like START_DATE_TIME_ID it has no property
     * and targets DateTimeEntity.ID.
     */
    public static final QueryExpression<Integer> END_DATE_TIME_ID =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("endDateTime", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(DateTimeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Second one-to-one DateTimeEntity reference, with the same delete, update and cascade rules
     * as START_DATE_TIME, so deleting this entity cascades to whichever date-times both columns
     * reference.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, DateTimeEntity> END_DATE_TIME =
    new AttributeBuilder<RecoAvailabilityEntity, DateTimeEntity>("endDateTime", DateTimeEntity.class)
    .setProperty(new Property<RecoAvailabilityEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(RecoAvailabilityEntity entity) {
            return entity.endDateTime;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, DateTimeEntity value) {
            entity.endDateTime = value;
        }
    })
    .setPropertyName("endDateTime")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$endDateTime_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$endDateTime_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(DateTimeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only expression over the startLocation column, used to compare the LocationEntity key
     * without loading the location.
     */
    public static final QueryExpression<Integer> START_LOCATION_ID =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("startLocation", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(LocationEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * One-to-one LocationEntity reference. Cascade SAVE stores a new or changed location together
     * with this entity, and cascade DELETE removes it when this entity is deleted. The key follows
     * the referenced row on update, as with the date-time references.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, LocationEntity> START_LOCATION =
    new AttributeBuilder<RecoAvailabilityEntity, LocationEntity>("startLocation", LocationEntity.class)
    .setProperty(new Property<RecoAvailabilityEntity, LocationEntity>() {
        @Override
        public LocationEntity get(RecoAvailabilityEntity entity) {
            return entity.startLocation;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, LocationEntity value) {
            entity.startLocation = value;
        }
    })
    .setPropertyName("startLocation")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$startLocation_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$startLocation_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(LocationEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only expression for the endLocation column, targeting LocationEntity.ID.
     */
    public static final QueryExpression<Integer> END_LOCATION_ID =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("endLocation", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(LocationEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Follows the same rules as START_LOCATION; both location references are nullable, so an
     * availability can be saved with either end unset.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, LocationEntity> END_LOCATION =
    new AttributeBuilder<RecoAvailabilityEntity, LocationEntity>("endLocation", LocationEntity.class)
    .setProperty(new Property<RecoAvailabilityEntity, LocationEntity>() {
        @Override
        public LocationEntity get(RecoAvailabilityEntity entity) {
            return entity.endLocation;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, LocationEntity value) {
            entity.endLocation = value;
        }
    })
    .setPropertyName("endLocation")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$endLocation_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$endLocation_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(LocationEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only expression for the vehicle column, which references CodeValueEntity.ID.
     */
    public static final QueryExpression<Integer> VEHICLE_ID =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("vehicle", int.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CodeValueEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CodeValueEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * One-to-one reference to a CodeValueEntity. Because DELETE is among the cascade actions,
     * deleting this availability also deletes the referenced code value entity through the
     * library.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, CodeValueEntity> VEHICLE =
    new AttributeBuilder<RecoAvailabilityEntity, CodeValueEntity>("vehicle", CodeValueEntity.class)
    .setProperty(new Property<RecoAvailabilityEntity, CodeValueEntity>() {
        @Override
        public CodeValueEntity get(RecoAvailabilityEntity entity) {
            return entity.vehicle;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, CodeValueEntity value) {
            entity.vehicle = value;
        }
    })
    .setPropertyName("vehicle")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$vehicle_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$vehicle_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CodeValueEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CodeValueEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only expression for the price column, referencing AmountEntity.ID.
     */
    public static final QueryExpression<Integer> PRICE_ID =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("price", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * One-to-one AmountEntity reference with SAVE and DELETE cascades, so the amount is persisted
     * and removed along with this entity.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, AmountEntity> PRICE =
    new AttributeBuilder<RecoAvailabilityEntity, AmountEntity>("price", AmountEntity.class)
    .setProperty(new Property<RecoAvailabilityEntity, AmountEntity>() {
        @Override
        public AmountEntity get(RecoAvailabilityEntity entity) {
            return entity.price;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, AmountEntity value) {
            entity.price = value;
        }
    })
    .setPropertyName("price")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$price_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$price_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only expression for the owner column. Unlike the other references, it uses SET_NULL on
     * delete, cascades only SAVE, and names RecoEntity.TAXI_AVAILABILITIES as its mapped
     * attribute.
     */
    public static final QueryExpression<Integer> OWNER_ID =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("owner", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(RecoEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return RecoEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        // Names the attribute on RecoEntity that holds the other side of this relation, supplied
        // lazily for the same initialization reason as the referenced-key suppliers.
        @Override
        public Attribute get() {
            return RecoEntity.TAXI_AVAILABILITIES;
        }
    })
    .build();

    /**
     * Many-to-one link to the owning RecoEntity, mapped to RecoEntity.TAXI_AVAILABILITIES on the
     * other side. Only SAVE cascades, so deleting this availability leaves its owner in place.
     * With SET_NULL on delete, if the RecoEntity with id 7 is deleted, each row whose owner column
     * holds 7 keeps existing with owner set to null.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, RecoEntity> OWNER =
    new AttributeBuilder<RecoAvailabilityEntity, RecoEntity>("owner", RecoEntity.class)
    .setProperty(new Property<RecoAvailabilityEntity, RecoEntity>() {
        @Override
        public RecoEntity get(RecoAvailabilityEntity entity) {
            return entity.owner;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, RecoEntity value) {
            entity.owner = value;
        }
    })
    .setPropertyName("owner")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$owner_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$owner_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(RecoEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return RecoEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return RecoEntity.TAXI_AVAILABILITIES;
        }
    })
    .build();

    /**
     * A class literal cannot carry List<String>, hence the raw (Class) cast. The list passes
     * through ListToStringConverter when written and read, so it occupies this one column rather
     * than a table of its own.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, List<String>> TERMS_AND_CONDITIONS =
    new AttributeBuilder<RecoAvailabilityEntity, List<String>>("termsAndConditions", (Class)List.class)
    .setProperty(new Property<RecoAvailabilityEntity, List<String>>() {
        @Override
        public List<String> get(RecoAvailabilityEntity entity) {
            return entity.termsAndConditions;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, List<String> value) {
            entity.termsAndConditions = value;
        }
    })
    .setPropertyName("termsAndConditions")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$termsAndConditions_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$termsAndConditions_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setConverter(new com.gartevik.data.model.ListToStringConverter())
    .build();

    /**
     * Converted through its own ListToStringConverter instance, in the same way as
     * TERMS_AND_CONDITIONS.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, List<String>> CANCELLATION_RULES =
    new AttributeBuilder<RecoAvailabilityEntity, List<String>>("cancellationRules", (Class)List.class)
    .setProperty(new Property<RecoAvailabilityEntity, List<String>>() {
        @Override
        public List<String> get(RecoAvailabilityEntity entity) {
            return entity.cancellationRules;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, List<String> value) {
            entity.cancellationRules = value;
        }
    })
    .setPropertyName("cancellationRules")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$cancellationRules_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$cancellationRules_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setConverter(new com.gartevik.data.model.ListToStringConverter())
    .build();

    /**
     * Plain nullable string column; nothing in this mapping ties it to the owner foreign key.
     */
    public static final StringAttribute<RecoAvailabilityEntity, String> RECO_ID =
    new AttributeBuilder<RecoAvailabilityEntity, String>("recoId", String.class)
    .setProperty(new Property<RecoAvailabilityEntity, String>() {
        @Override
        public String get(RecoAvailabilityEntity entity) {
            return entity.recoId;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, String value) {
            entity.recoId = value;
        }
    })
    .setPropertyName("recoId")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$recoId_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$recoId_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable Integer, so a missing value is stored as null and kept apart from zero.
     */
    public static final NumericAttribute<RecoAvailabilityEntity, Integer> NIP =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("nip", Integer.class)
    .setProperty(new Property<RecoAvailabilityEntity, Integer>() {
        @Override
        public Integer get(RecoAvailabilityEntity entity) {
            return entity.nip;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, Integer value) {
            entity.nip = value;
        }
    })
    .setPropertyName("nip")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$nip_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$nip_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * Nullable Integer, so an unknown seat capacity can be stored as null rather than as a number.
     */
    public static final NumericAttribute<RecoAvailabilityEntity, Integer> SEAT_CAPACITY =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("seatCapacity", Integer.class)
    .setProperty(new Property<RecoAvailabilityEntity, Integer>() {
        @Override
        public Integer get(RecoAvailabilityEntity entity) {
            return entity.seatCapacity;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, Integer value) {
            entity.seatCapacity = value;
        }
    })
    .setPropertyName("seatCapacity")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$seatCapacity_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$seatCapacity_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * Nullable string column with no uniqueness constraint, so several rows may share a value.
     */
    public static final StringAttribute<RecoAvailabilityEntity, String> SHOPPING_ID =
    new AttributeBuilder<RecoAvailabilityEntity, String>("shoppingId", String.class)
    .setProperty(new Property<RecoAvailabilityEntity, String>() {
        @Override
        public String get(RecoAvailabilityEntity entity) {
            return entity.shoppingId;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, String value) {
            entity.shoppingId = value;
        }
    })
    .setPropertyName("shoppingId")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$shoppingId_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$shoppingId_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * No converter is set, so the AvailabilityType value is stored with whatever mapping the
     * library applies to that type by default.
     */
    public static final QueryAttribute<RecoAvailabilityEntity, AvailabilityType> AVAILABILITY_TYPE =
    new AttributeBuilder<RecoAvailabilityEntity, AvailabilityType>("availabilityType", AvailabilityType.class)
    .setProperty(new Property<RecoAvailabilityEntity, AvailabilityType>() {
        @Override
        public AvailabilityType get(RecoAvailabilityEntity entity) {
            return entity.availabilityType;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, AvailabilityType value) {
            entity.availabilityType = value;
        }
    })
    .setPropertyName("availabilityType")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$availabilityType_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$availabilityType_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .build();

    /**
     * Declared with long.class and as non-nullable, unlike the other scalar columns, and backed by
     * a LongProperty so the proxy can read and write the primitive field without boxing.
     */
    public static final NumericAttribute<RecoAvailabilityEntity, Long> TIMESTAMP =
    new AttributeBuilder<RecoAvailabilityEntity, Long>("timestamp", long.class)
    .setProperty(new LongProperty<RecoAvailabilityEntity>() {
        @Override
        public Long get(RecoAvailabilityEntity entity) {
            return entity.timestamp;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, Long value) {
            entity.timestamp = value;
        }

        // Primitive path the library uses when it works with the long directly; it mirrors get and
        // set, which box to Long.
        @Override
        public long getLong(RecoAvailabilityEntity entity) {
            return entity.timestamp;
        }

        @Override
        public void setLong(RecoAvailabilityEntity entity, long value) {
            entity.timestamp = value;
        }
    })
    .setPropertyName("timestamp")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$timestamp_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$timestamp_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Nullable Integer count, stored as null when unset.
     */
    public static final NumericAttribute<RecoAvailabilityEntity, Integer> BAGGAGE_QUANTITY =
    new AttributeBuilder<RecoAvailabilityEntity, Integer>("baggageQuantity", Integer.class)
    .setProperty(new Property<RecoAvailabilityEntity, Integer>() {
        @Override
        public Integer get(RecoAvailabilityEntity entity) {
            return entity.baggageQuantity;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, Integer value) {
            entity.baggageQuantity = value;
        }
    })
    .setPropertyName("baggageQuantity")
    .setPropertyState(new Property<RecoAvailabilityEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoAvailabilityEntity entity) {
            return entity.$baggageQuantity_state;
        }

        @Override
        public void set(RecoAvailabilityEntity entity, PropertyState value) {
            entity.$baggageQuantity_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * Must come after every attribute and expression it registers, because static fields
     * initialize in text order and a later declaration would still be null here. addAttribute
     * takes the seventeen attributes that carry values; addExpression takes the seven column-only
     * *_ID expressions.
     */
    public static final Type<RecoAvailabilityEntity> $TYPE = new TypeBuilder<RecoAvailabilityEntity>(RecoAvailabilityEntity.class, "RecoAvailabilityEntity")
    .setBaseType(AbstractRecoAvailabilityEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<RecoAvailabilityEntity>() {
        // Factory the library uses to create instances, relying on the public no-argument
        // constructor.
        @Override
        public RecoAvailabilityEntity get() {
            return new RecoAvailabilityEntity();
        }
    })
    .setProxyProvider(new Function<RecoAvailabilityEntity, EntityProxy<RecoAvailabilityEntity>>() {
        // Gives the library each instance's own proxy.
        @Override
        public EntityProxy<RecoAvailabilityEntity> apply(RecoAvailabilityEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(VEHICLE)
    .addAttribute(START_LOCATION)
    .addAttribute(PRICE)
    .addAttribute(START_DATE_TIME)
    .addAttribute(RECO_ID)
    .addAttribute(SHOPPING_ID)
    .addAttribute(CANCELLATION_RULES)
    .addAttribute(AVAILABILITY_TYPE)
    .addAttribute(END_DATE_TIME)
    .addAttribute(TERMS_AND_CONDITIONS)
    .addAttribute(OWNER)
    .addAttribute(SEAT_CAPACITY)
    .addAttribute(NIP)
    .addAttribute(END_LOCATION)
    .addAttribute(TIMESTAMP)
    .addAttribute(BAGGAGE_QUANTITY)
    .addAttribute(ID)
    .addExpression(END_LOCATION_ID)
    .addExpression(START_LOCATION_ID)
    .addExpression(VEHICLE_ID)
    .addExpression(END_DATE_TIME_ID)
    .addExpression(START_DATE_TIME_ID)
    .addExpression(PRICE_ID)
    .addExpression(OWNER_ID)
    .build();

    /**
     * One PropertyState per attribute, read and written only through the property-state accessors
     * above.
     */
    private PropertyState $id_state;

    private PropertyState $startDateTime_state;

    private PropertyState $endDateTime_state;

    private PropertyState $startLocation_state;

    private PropertyState $endLocation_state;

    private PropertyState $vehicle_state;

    private PropertyState $price_state;

    private PropertyState $owner_state;

    private PropertyState $termsAndConditions_state;

    private PropertyState $cancellationRules_state;

    private PropertyState $recoId_state;

    private PropertyState $nip_state;

    private PropertyState $seatCapacity_state;

    private PropertyState $shoppingId_state;

    private PropertyState $availabilityType_state;

    private PropertyState $timestamp_state;

    private PropertyState $baggageQuantity_state;

    /**
     * Transient, so Java serialization skips it; it is built from $TYPE, which is already
     * initialized when any instance is constructed.
     */
    private final transient EntityProxy<RecoAvailabilityEntity> $proxy = new EntityProxy<RecoAvailabilityEntity>(this, $TYPE);

    public RecoAvailabilityEntity() {
    }

    /**
     * Reads through the proxy; there is no setter because ID is read-only.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * Returns the referenced DateTimeEntity from the proxy rather than the raw foreign key; to
     * work with the integer, use START_DATE_TIME_ID in a query.
     */
    public DateTimeEntity getStartDateTime() {
        return $proxy.get(START_DATE_TIME);
    }

    /**
     * Setting through the proxy marks the reference as changed, so the next save writes the new
     * foreign key and, with the SAVE cascade, the attached DateTimeEntity.
     */
    public void setStartDateTime(DateTimeEntity startDateTime) {
        $proxy.set(START_DATE_TIME, startDateTime);
    }

    /**
     * Like getStartDateTime, returns the entity reference from the proxy; it may be null because
     * END_DATE_TIME is nullable.
     */
    public DateTimeEntity getEndDateTime() {
        return $proxy.get(END_DATE_TIME);
    }

    public void setEndDateTime(DateTimeEntity endDateTime) {
        $proxy.set(END_DATE_TIME, endDateTime);
    }

    /**
     * Returns the LocationEntity held by the proxy; null is allowed because START_LOCATION is
     * nullable.
     */
    public LocationEntity getStartLocation() {
        return $proxy.get(START_LOCATION);
    }

    /**
     * Marks the reference as changed; the new LocationEntity is saved with this entity because
     * START_LOCATION cascades SAVE.
     */
    public void setStartLocation(LocationEntity startLocation) {
        $proxy.set(START_LOCATION, startLocation);
    }

    public LocationEntity getEndLocation() {
        return $proxy.get(END_LOCATION);
    }

    public void setEndLocation(LocationEntity endLocation) {
        $proxy.set(END_LOCATION, endLocation);
    }

    /**
     * Returns the CodeValueEntity reference; VEHICLE_ID gives the raw key for queries.
     */
    public CodeValueEntity getVehicle() {
        return $proxy.get(VEHICLE);
    }

    public void setVehicle(CodeValueEntity vehicle) {
        $proxy.set(VEHICLE, vehicle);
    }

    /**
     * Returns the AmountEntity reference from the proxy.
     */
    public AmountEntity getPrice() {
        return $proxy.get(PRICE);
    }

    public void setPrice(AmountEntity price) {
        $proxy.set(PRICE, price);
    }

    /**
     * Returns the owning RecoEntity, which is null when none was set or when the SET_NULL rule
     * cleared it.
     */
    public RecoEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * Sets the many-to-one side, which is stored in this row's owner column.
     */
    public void setOwner(RecoEntity owner) {
        $proxy.set(OWNER, owner);
    }

    /**
     * Returns the list held by the proxy; a value loaded from the store has come through
     * ListToStringConverter.
     */
    public List<String> getTermsAndConditions() {
        return $proxy.get(TERMS_AND_CONDITIONS);
    }

    /**
     * Stores the list reference through the proxy; ListToStringConverter converts the list when
     * the entity is written.
     */
    @SuppressWarnings("unchecked")
    public void setTermsAndConditions(List<String> termsAndConditions) {
        $proxy.set(TERMS_AND_CONDITIONS, (List<String>)termsAndConditions);
    }

    public List<String> getCancellationRules() {
        return $proxy.get(CANCELLATION_RULES);
    }

    /**
     * Same pattern as setTermsAndConditions, here for the cancellation rules list.
     */
    @SuppressWarnings("unchecked")
    public void setCancellationRules(List<String> cancellationRules) {
        $proxy.set(CANCELLATION_RULES, (List<String>)cancellationRules);
    }

    public String getRecoId() {
        return $proxy.get(RECO_ID);
    }

    public void setRecoId(String recoId) {
        $proxy.set(RECO_ID, recoId);
    }

    public Integer getNip() {
        return $proxy.get(NIP);
    }

    /**
     * Accepts null, matching the nullable NIP column.
     */
    public void setNip(Integer nip) {
        $proxy.set(NIP, nip);
    }

    public Integer getSeatCapacity() {
        return $proxy.get(SEAT_CAPACITY);
    }

    public void setSeatCapacity(Integer seatCapacity) {
        $proxy.set(SEAT_CAPACITY, seatCapacity);
    }

    public String getShoppingId() {
        return $proxy.get(SHOPPING_ID);
    }

    public void setShoppingId(String shoppingId) {
        $proxy.set(SHOPPING_ID, shoppingId);
    }

    public AvailabilityType getAvailabilityType() {
        return $proxy.get(AVAILABILITY_TYPE);
    }

    /**
     * Stores the value through the proxy; because AVAILABILITY_TYPE has no converter, persisting
     * it relies on the library's default handling.
     */
    public void setAvailabilityType(AvailabilityType availabilityType) {
        $proxy.set(AVAILABILITY_TYPE, availabilityType);
    }

    /**
     * The proxy returns a Long, which is unboxed to the primitive return type; TIMESTAMP is
     * declared non-nullable.
     */
    public long getTimestamp() {
        return $proxy.get(TIMESTAMP);
    }

    /**
     * The primitive argument is boxed to Long before it reaches the proxy.
     */
    public void setTimestamp(long timestamp) {
        $proxy.set(TIMESTAMP, timestamp);
    }

    public Integer getBaggageQuantity() {
        return $proxy.get(BAGGAGE_QUANTITY);
    }

    /**
     * Accepts null, since BAGGAGE_QUANTITY is nullable.
     */
    public void setBaggageQuantity(Integer baggageQuantity) {
        $proxy.set(BAGGAGE_QUANTITY, baggageQuantity);
    }

    /**
     * Delegates to the proxy so that equality stays consistent with hashCode; null or any other
     * type yields false through instanceof.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RecoAvailabilityEntity && ((RecoAvailabilityEntity)obj).$proxy.equals(this.$proxy);
    }

    /**
     * Taken from the proxy, so entities that compare equal produce equal hashes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
