/*
 * Describes a recommendation row to the requery persistence library. Each static attribute
 * constant pairs a stored column with a Property that reads and writes a backing field of
 * AbstractRecoEntity, plus a second Property for that field's PropertyState. $TYPE gathers these
 * attributes and the foreign-key expressions into one entity type, supplies a factory for new
 * instances and gives the library each instance's EntityProxy. The public getters and setters
 * never touch fields directly: they call $proxy, which reaches the fields through the attribute
 * accessors. equals, hashCode and toString also delegate to that proxy. Static fields initialize
 * in source order, so every attribute must be built before $TYPE refers to it.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.ProductStatus;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.RecoType;
import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import java.util.List;

/**
 * Requery entity for AbstractRecoEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class RecoEntity extends AbstractRecoEntity implements Persistable {
    /**
     * Integer view of the windowStartDateTime foreign-key column. Queries can compare the stored
     * id without loading the DateTimeEntity. It has no Property, so it reads and writes no field,
     * and $TYPE registers it with addExpression rather than addAttribute.
     */
    public static final QueryExpression<Integer> WINDOW_START_DATE_TIME_ID =
    new AttributeBuilder<RecoEntity, Integer>("windowStartDateTime", Integer.class)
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
            // The referenced attribute comes from a Supplier, so DateTimeEntity.ID is read only
            // when the library calls get, not while this class's static fields are being
            // initialized.
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Object-valued side of the same windowStartDateTime column, ONE_TO_ONE and nullable. Saving
     * or deleting this entity cascades to the DateTimeEntity. Deleting the referenced row takes
     * NO_ACTION here, and a changed key on it CASCADEs into this column. Its foreign-key settings
     * match WINDOW_START_DATE_TIME_ID, since both describe one column.
     */
    public static final QueryAttribute<RecoEntity, DateTimeEntity> WINDOW_START_DATE_TIME =
    new AttributeBuilder<RecoEntity, DateTimeEntity>("windowStartDateTime", DateTimeEntity.class)
    .setProperty(new Property<RecoEntity, DateTimeEntity>() {
        // This Property only moves the value in or out of the field. Recording the attribute as
        // loaded or modified is left to the proxy that calls it, so calling it directly bypasses
        // change tracking.
        @Override
        public DateTimeEntity get(RecoEntity entity) {
            return entity.windowStartDateTime;
        }

        @Override
        public void set(RecoEntity entity, DateTimeEntity value) {
            entity.windowStartDateTime = value;
        }
    })
    .setPropertyName("windowStartDateTime")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$windowStartDateTime_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$windowStartDateTime_state = value;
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
     * Id-only expression for the windowEndDateTime column, paired with WINDOW_END_DATE_TIME below.
     * It uses the same DateTimeEntity key and the same delete, update and cascade actions as the
     * window start.
     */
    public static final QueryExpression<Integer> WINDOW_END_DATE_TIME_ID =
    new AttributeBuilder<RecoEntity, Integer>("windowEndDateTime", Integer.class)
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
     * Entity-valued window end. It references a different DateTimeEntity row than the window
     * start, because the two attributes map separate columns.
     */
    public static final QueryAttribute<RecoEntity, DateTimeEntity> WINDOW_END_DATE_TIME =
    new AttributeBuilder<RecoEntity, DateTimeEntity>("windowEndDateTime", DateTimeEntity.class)
    .setProperty(new Property<RecoEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(RecoEntity entity) {
            return entity.windowEndDateTime;
        }

        @Override
        public void set(RecoEntity entity, DateTimeEntity value) {
            entity.windowEndDateTime = value;
        }
    })
    .setPropertyName("windowEndDateTime")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$windowEndDateTime_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$windowEndDateTime_state = value;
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
     * Provider foreign key holding CompanyEntity.ID. Queries can filter on it without joining or
     * loading the company.
     */
    public static final QueryExpression<Integer> PROVIDER_ID =
    new AttributeBuilder<RecoEntity, Integer>("provider", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CompanyEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CompanyEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * ONE_TO_ONE link to the providing CompanyEntity. Because the cascade includes DELETE,
     * deleting this entity also deletes the linked company row through the library.
     */
    public static final QueryAttribute<RecoEntity, CompanyEntity> PROVIDER =
    new AttributeBuilder<RecoEntity, CompanyEntity>("provider", CompanyEntity.class)
    .setProperty(new Property<RecoEntity, CompanyEntity>() {
        @Override
        public CompanyEntity get(RecoEntity entity) {
            return entity.provider;
        }

        @Override
        public void set(RecoEntity entity, CompanyEntity value) {
            entity.provider = value;
        }
    })
    .setPropertyName("provider")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$provider_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$provider_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CompanyEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CompanyEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Id-only form of the startLocation column, referencing LocationEntity.ID.
     */
    public static final QueryExpression<Integer> START_LOCATION_ID =
    new AttributeBuilder<RecoEntity, Integer>("startLocation", Integer.class)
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
     * Start location. It and END_LOCATION both reference LocationEntity but use separate columns
     * and separate state fields, so each one loads and tracks changes on its own.
     */
    public static final QueryAttribute<RecoEntity, LocationEntity> START_LOCATION =
    new AttributeBuilder<RecoEntity, LocationEntity>("startLocation", LocationEntity.class)
    .setProperty(new Property<RecoEntity, LocationEntity>() {
        @Override
        public LocationEntity get(RecoEntity entity) {
            return entity.startLocation;
        }

        @Override
        public void set(RecoEntity entity, LocationEntity value) {
            entity.startLocation = value;
        }
    })
    .setPropertyName("startLocation")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$startLocation_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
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
     * Id-only form of the endLocation column, with the same key and actions as the start location.
     */
    public static final QueryExpression<Integer> END_LOCATION_ID =
    new AttributeBuilder<RecoEntity, Integer>("endLocation", Integer.class)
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
     * End location. Its save and delete cascades reach whatever LocationEntity it holds, even if
     * the start location holds the same one.
     */
    public static final QueryAttribute<RecoEntity, LocationEntity> END_LOCATION =
    new AttributeBuilder<RecoEntity, LocationEntity>("endLocation", LocationEntity.class)
    .setProperty(new Property<RecoEntity, LocationEntity>() {
        @Override
        public LocationEntity get(RecoEntity entity) {
            return entity.endLocation;
        }

        @Override
        public void set(RecoEntity entity, LocationEntity value) {
            entity.endLocation = value;
        }
    })
    .setPropertyName("endLocation")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$endLocation_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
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
     * Id-only form of the activity column, referencing MlaActivityEntity.ID.
     */
    public static final QueryExpression<Integer> ACTIVITY_ID =
    new AttributeBuilder<RecoEntity, Integer>("activity", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(MlaActivityEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MlaActivityEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * ONE_TO_ONE link to an MlaActivityEntity, with the same cascade and referential actions as
     * the other single references.
     */
    public static final QueryAttribute<RecoEntity, MlaActivityEntity> ACTIVITY =
    new AttributeBuilder<RecoEntity, MlaActivityEntity>("activity", MlaActivityEntity.class)
    .setProperty(new Property<RecoEntity, MlaActivityEntity>() {
        @Override
        public MlaActivityEntity get(RecoEntity entity) {
            return entity.activity;
        }

        @Override
        public void set(RecoEntity entity, MlaActivityEntity value) {
            entity.activity = value;
        }
    })
    .setPropertyName("activity")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$activity_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$activity_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(MlaActivityEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MlaActivityEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Owner foreign key. It differs from the other foreign keys: deleting the referenced
     * TripDetailsEntity sets this column to null (SET_NULL), and only saves cascade, so deleting
     * this entity leaves the trip in place. The mapped attribute names TripDetailsEntity.RECOS as
     * the other side of the relation.
     */
    public static final QueryExpression<Integer> OWNER_ID =
    new AttributeBuilder<RecoEntity, Integer>("owner", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TripDetailsEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripDetailsEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripDetailsEntity.RECOS;
        }
    })
    .build();

    /**
     * MANY_TO_ONE, so many RecoEntity rows may point at one TripDetailsEntity. This side stores
     * the column, and TripDetailsEntity.RECOS is the collection view that relies on it.
     */
    public static final QueryAttribute<RecoEntity, TripDetailsEntity> OWNER =
    new AttributeBuilder<RecoEntity, TripDetailsEntity>("owner", TripDetailsEntity.class)
    .setProperty(new Property<RecoEntity, TripDetailsEntity>() {
        @Override
        public TripDetailsEntity get(RecoEntity entity) {
            return entity.owner;
        }

        @Override
        public void set(RecoEntity entity, TripDetailsEntity value) {
            entity.owner = value;
        }
    })
    .setPropertyName("owner")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$owner_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$owner_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TripDetailsEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripDetailsEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripDetailsEntity.RECOS;
        }
    })
    .build();

    /**
     * ONE_TO_MANY and read-only, with no column of its own here. The list is filled from
     * RecoAvailabilityEntity rows whose OWNER attribute points back at this entity, which is why
     * the class offers a getter but no setter. Saving or deleting this entity cascades to the
     * listed availabilities.
     */
    public static final Attribute<RecoEntity, List<RecoAvailabilityEntity>> TAXI_AVAILABILITIES =
    new ListAttributeBuilder<RecoEntity, List<RecoAvailabilityEntity>, RecoAvailabilityEntity>("taxiAvailabilities", List.class, RecoAvailabilityEntity.class)
    .setProperty(new Property<RecoEntity, List<RecoAvailabilityEntity>>() {
        @Override
        public List<RecoAvailabilityEntity> get(RecoEntity entity) {
            return entity.taxiAvailabilities;
        }

        @Override
        public void set(RecoEntity entity, List<RecoAvailabilityEntity> value) {
            entity.taxiAvailabilities = value;
        }
    })
    .setPropertyName("taxiAvailabilities")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$taxiAvailabilities_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$taxiAvailabilities_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return RecoAvailabilityEntity.OWNER;
        }
    })
    .build();

    /**
     * The raw (Class) cast is needed because Java cannot write a class literal for List<String>.
     * ListToStringConverter turns the list into one stored column value and back. The list is
     * therefore not a relation, and its strings have no rows of their own.
     */
    public static final QueryAttribute<RecoEntity, List<String>> RECO_REF_IDS =
    new AttributeBuilder<RecoEntity, List<String>>("recoRefIds", (Class)List.class)
    .setProperty(new Property<RecoEntity, List<String>>() {
        @Override
        public List<String> get(RecoEntity entity) {
            return entity.recoRefIds;
        }

        @Override
        public void set(RecoEntity entity, List<String> value) {
            entity.recoRefIds = value;
        }
    })
    .setPropertyName("recoRefIds")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$recoRefIds_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$recoRefIds_state = value;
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
     * Primary key: generated by the store, read-only and not nullable. The class has no setter, so
     * the value arrives from the database, not from callers.
     */
    public static final NumericAttribute<RecoEntity, Integer> ID =
    new AttributeBuilder<RecoEntity, Integer>("id", Integer.class)
    .setProperty(new Property<RecoEntity, Integer>() {
        @Override
        public Integer get(RecoEntity entity) {
            return entity.id;
        }

        @Override
        public void set(RecoEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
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
     * The column is named product_index while the property name stays index. Queries built from
     * INDEX use the column name, and the field accessors use the property.
     */
    public static final NumericAttribute<RecoEntity, Integer> INDEX =
    new AttributeBuilder<RecoEntity, Integer>("product_index", int.class)
    .setProperty(new IntProperty<RecoEntity>() {
        @Override
        public Integer get(RecoEntity entity) {
            return entity.index;
        }

        // A null value is ignored and the previous index stays in place, so null is never assigned
        // to the field.
        @Override
        public void set(RecoEntity entity, Integer value) {
            if(value != null) {
                entity.index = value;
            }
        }

        // The primitive getInt and setInt let the library move the value without boxing; set and
        // get above serve callers that pass Integer.
        @Override
        public int getInt(RecoEntity entity) {
            return entity.index;
        }

        @Override
        public void setInt(RecoEntity entity, int value) {
            entity.index = value;
        }
    })
    .setPropertyName("index")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$index_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$index_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * ProductStatus value, nullable. No converter is set here, so its stored form is whatever the
     * library uses for this type by default.
     */
    public static final QueryAttribute<RecoEntity, ProductStatus> STATUS =
    new AttributeBuilder<RecoEntity, ProductStatus>("status", ProductStatus.class)
    .setProperty(new Property<RecoEntity, ProductStatus>() {
        @Override
        public ProductStatus get(RecoEntity entity) {
            return entity.status;
        }

        @Override
        public void set(RecoEntity entity, ProductStatus value) {
            entity.status = value;
        }
    })
    .setPropertyName("status")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$status_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$status_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .build();

    /**
     * buildString yields a StringAttribute, which offers string-specific query operations on refId
     * beyond plain equality.
     */
    public static final StringAttribute<RecoEntity, String> REF_ID =
    new AttributeBuilder<RecoEntity, String>("refId", String.class)
    .setProperty(new Property<RecoEntity, String>() {
        @Override
        public String get(RecoEntity entity) {
            return entity.refId;
        }

        @Override
        public void set(RecoEntity entity, String value) {
            entity.refId = value;
        }
    })
    .setPropertyName("refId")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$refId_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$refId_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable title text, stored and queried as a string column.
     */
    public static final StringAttribute<RecoEntity, String> TITLE =
    new AttributeBuilder<RecoEntity, String>("title", String.class)
    .setProperty(new Property<RecoEntity, String>() {
        @Override
        public String get(RecoEntity entity) {
            return entity.title;
        }

        @Override
        public void set(RecoEntity entity, String value) {
            entity.title = value;
        }
    })
    .setPropertyName("title")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$title_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$title_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable description text. Its state is tracked separately from the title's, so one can
     * change without marking the other modified.
     */
    public static final StringAttribute<RecoEntity, String> DESCRIPTION =
    new AttributeBuilder<RecoEntity, String>("description", String.class)
    .setProperty(new Property<RecoEntity, String>() {
        @Override
        public String get(RecoEntity entity) {
            return entity.description;
        }

        @Override
        public void set(RecoEntity entity, String value) {
            entity.description = value;
        }
    })
    .setPropertyName("description")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$description_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$description_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * ProductType value, nullable. It is distinct from RECO_TYPE below, which uses the RecoType
     * class.
     */
    public static final QueryAttribute<RecoEntity, ProductType> TYPE =
    new AttributeBuilder<RecoEntity, ProductType>("type", ProductType.class)
    .setProperty(new Property<RecoEntity, ProductType>() {
        @Override
        public ProductType get(RecoEntity entity) {
            return entity.type;
        }

        @Override
        public void set(RecoEntity entity, ProductType value) {
            entity.type = value;
        }
    })
    .setPropertyName("type")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$type_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$type_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .build();

    /**
     * Declared with boolean.class and not nullable, so the column is always expected to hold a
     * value. getBoolean and setBoolean give the library an unboxed path alongside the boxed get
     * and set.
     */
    public static final QueryAttribute<RecoEntity, Boolean> IN_LAYOVER =
    new AttributeBuilder<RecoEntity, Boolean>("inLayover", boolean.class)
    .setProperty(new BooleanProperty<RecoEntity>() {
        @Override
        public Boolean get(RecoEntity entity) {
            return entity.inLayover;
        }

        @Override
        public void set(RecoEntity entity, Boolean value) {
            entity.inLayover = value;
        }

        @Override
        public boolean getBoolean(RecoEntity entity) {
            return entity.inLayover;
        }

        @Override
        public void setBoolean(RecoEntity entity, boolean value) {
            entity.inLayover = value;
        }
    })
    .setPropertyName("inLayover")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$inLayover_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$inLayover_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .build();

    /**
     * Integer-typed and nullable, unlike INDEX and RECO_GROUP_ID, so getNip can return null while
     * those getters return a primitive int.
     */
    public static final NumericAttribute<RecoEntity, Integer> NIP =
    new AttributeBuilder<RecoEntity, Integer>("nip", Integer.class)
    .setProperty(new Property<RecoEntity, Integer>() {
        @Override
        public Integer get(RecoEntity entity) {
            return entity.nip;
        }

        @Override
        public void set(RecoEntity entity, Integer value) {
            entity.nip = value;
        }
    })
    .setPropertyName("nip")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$nip_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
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
     * Primitive-typed and not nullable. Unlike INDEX, its boxed set assigns the value without a
     * null check.
     */
    public static final NumericAttribute<RecoEntity, Integer> RECO_GROUP_ID =
    new AttributeBuilder<RecoEntity, Integer>("recoGroupId", int.class)
    .setProperty(new IntProperty<RecoEntity>() {
        @Override
        public Integer get(RecoEntity entity) {
            return entity.recoGroupId;
        }

        // The boxed setter, used when the library passes an Integer. setInt below takes the
        // primitive path.
        @Override
        public void set(RecoEntity entity, Integer value) {
            entity.recoGroupId = value;
        }

        @Override
        public int getInt(RecoEntity entity) {
            return entity.recoGroupId;
        }

        @Override
        public void setInt(RecoEntity entity, int value) {
            entity.recoGroupId = value;
        }
    })
    .setPropertyName("recoGroupId")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$recoGroupId_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$recoGroupId_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Free-form nullable string. Nothing in this class parses or checks its contents.
     */
    public static final StringAttribute<RecoEntity, String> PARAMETERS =
    new AttributeBuilder<RecoEntity, String>("parameters", String.class)
    .setProperty(new Property<RecoEntity, String>() {
        @Override
        public String get(RecoEntity entity) {
            return entity.parameters;
        }

        @Override
        public void set(RecoEntity entity, String value) {
            entity.parameters = value;
        }
    })
    .setPropertyName("parameters")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$parameters_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$parameters_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * RecoType value, nullable. No converter is set here, just as for STATUS and TYPE.
     */
    public static final QueryAttribute<RecoEntity, RecoType> RECO_TYPE =
    new AttributeBuilder<RecoEntity, RecoType>("recoType", RecoType.class)
    .setProperty(new Property<RecoEntity, RecoType>() {
        @Override
        public RecoType get(RecoEntity entity) {
            return entity.recoType;
        }

        @Override
        public void set(RecoEntity entity, RecoType value) {
            entity.recoType = value;
        }
    })
    .setPropertyName("recoType")
    .setPropertyState(new Property<RecoEntity, PropertyState>() {
        @Override
        public PropertyState get(RecoEntity entity) {
            return entity.$recoType_state;
        }

        @Override
        public void set(RecoEntity entity, PropertyState value) {
            entity.$recoType_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .build();

    /**
     * Entity type handed to the library. setBaseType records AbstractRecoEntity as the declared
     * model. Cacheable allows loaded instances to be kept in the entity cache. Not stateless means
     * the per-attribute PropertyState fields are used. This constant must stay below every
     * attribute it adds, or it would receive null references during static initialization.
     */
    public static final Type<RecoEntity> $TYPE = new TypeBuilder<RecoEntity>(RecoEntity.class, "RecoEntity")
    .setBaseType(AbstractRecoEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<RecoEntity>() {
        // Factory used when the library needs a fresh instance, for example to fill one from a
        // query row. It relies on the public no-argument constructor.
        @Override
        public RecoEntity get() {
            return new RecoEntity();
        }
    })
    .setProxyProvider(new Function<RecoEntity, EntityProxy<RecoEntity>>() {
        // Returns the instance's own $proxy, so the library and the public accessors share one
        // state holder per entity.
        @Override
        public EntityProxy<RecoEntity> apply(RecoEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(RECO_GROUP_ID)
    .addAttribute(START_LOCATION)
    .addAttribute(WINDOW_END_DATE_TIME)
    .addAttribute(PARAMETERS)
    .addAttribute(OWNER)
    .addAttribute(STATUS)
    .addAttribute(IN_LAYOVER)
    .addAttribute(NIP)
    .addAttribute(END_LOCATION)
    .addAttribute(DESCRIPTION)
    .addAttribute(RECO_TYPE)
    .addAttribute(PROVIDER)
    .addAttribute(RECO_REF_IDS)
    .addAttribute(WINDOW_START_DATE_TIME)
    .addAttribute(TAXI_AVAILABILITIES)
    .addAttribute(TITLE)
    .addAttribute(ID)
    .addAttribute(INDEX)
    .addAttribute(REF_ID)
    .addAttribute(TYPE)
    .addAttribute(ACTIVITY)
    .addExpression(END_LOCATION_ID)
    .addExpression(START_LOCATION_ID)
    .addExpression(WINDOW_START_DATE_TIME_ID)
    .addExpression(ACTIVITY_ID)
    .addExpression(PROVIDER_ID)
    .addExpression(WINDOW_END_DATE_TIME_ID)
    .addExpression(OWNER_ID)
    .build();

    /**
     * State holders, one per attribute. They are read and written only through the
     * setPropertyState accessors in the constants above.
     */
    private PropertyState $windowStartDateTime_state;

    private PropertyState $windowEndDateTime_state;

    private PropertyState $provider_state;

    private PropertyState $startLocation_state;

    private PropertyState $endLocation_state;

    private PropertyState $activity_state;

    private PropertyState $owner_state;

    private PropertyState $taxiAvailabilities_state;

    private PropertyState $recoRefIds_state;

    private PropertyState $id_state;

    private PropertyState $index_state;

    private PropertyState $status_state;

    private PropertyState $refId_state;

    private PropertyState $title_state;

    private PropertyState $description_state;

    private PropertyState $type_state;

    private PropertyState $inLayover_state;

    private PropertyState $nip_state;

    private PropertyState $recoGroupId_state;

    private PropertyState $parameters_state;

    private PropertyState $recoType_state;

    /**
     * Built during instance construction from $TYPE, which already exists because static fields
     * are complete before any instance is made. transient keeps the proxy out of Java
     * serialization.
     */
    private final transient EntityProxy<RecoEntity> $proxy = new EntityProxy<RecoEntity>(this, $TYPE);

    /**
     * No-argument constructor used by the $TYPE factory. It does no work because all fields start
     * at their defaults and the proxy is created by its initializer.
     */
    public RecoEntity() {
    }

    /**
     * Reads through the proxy instead of the field, so the proxy can consult
     * WINDOW_START_DATE_TIME's state before returning the value.
     */
    public DateTimeEntity getWindowStartDateTime() {
        return $proxy.get(WINDOW_START_DATE_TIME);
    }

    /**
     * Goes through $proxy.set so the change is recorded against this attribute's state. Assigning
     * the field directly would leave the change untracked.
     */
    public void setWindowStartDateTime(DateTimeEntity windowStartDateTime) {
        $proxy.set(WINDOW_START_DATE_TIME, windowStartDateTime);
    }

    public DateTimeEntity getWindowEndDateTime() {
        return $proxy.get(WINDOW_END_DATE_TIME);
    }

    public void setWindowEndDateTime(DateTimeEntity windowEndDateTime) {
        $proxy.set(WINDOW_END_DATE_TIME, windowEndDateTime);
    }

    /**
     * Returns the linked CompanyEntity, or null when no provider is set.
     */
    public CompanyEntity getProvider() {
        return $proxy.get(PROVIDER);
    }

    public void setProvider(CompanyEntity provider) {
        $proxy.set(PROVIDER, provider);
    }

    /**
     * Start and end locations use separate getters and columns even though both return
     * LocationEntity.
     */
    public LocationEntity getStartLocation() {
        return $proxy.get(START_LOCATION);
    }

    public void setStartLocation(LocationEntity startLocation) {
        $proxy.set(START_LOCATION, startLocation);
    }

    public LocationEntity getEndLocation() {
        return $proxy.get(END_LOCATION);
    }

    public void setEndLocation(LocationEntity endLocation) {
        $proxy.set(END_LOCATION, endLocation);
    }

    public MlaActivityEntity getActivity() {
        return $proxy.get(ACTIVITY);
    }

    public void setActivity(MlaActivityEntity activity) {
        $proxy.set(ACTIVITY, activity);
    }

    /**
     * Returns the trip this entity belongs to. After that trip is deleted, the SET_NULL rule on
     * OWNER leaves the stored reference null.
     */
    public TripDetailsEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * Setting the owner changes only this side's column. TripDetailsEntity.RECOS is the inverse
     * view of that same link.
     */
    public void setOwner(TripDetailsEntity owner) {
        $proxy.set(OWNER, owner);
    }

    /**
     * No setter exists, because TAXI_AVAILABILITIES is read-only. Availabilities join this list by
     * having their own OWNER point here.
     */
    public List<RecoAvailabilityEntity> getTaxiAvailabilities() {
        return $proxy.get(TAXI_AVAILABILITIES);
    }

    /**
     * The stored value has passed through ListToStringConverter and comes back as a List<String>.
     */
    public List<String> getRecoRefIds() {
        return $proxy.get(RECO_REF_IDS);
    }

    @SuppressWarnings("unchecked")
    public void setRecoRefIds(List<String> recoRefIds) {
        $proxy.set(RECO_REF_IDS, (List<String>)recoRefIds);
    }

    /**
     * Returns an Integer because the key is generated by the store. There is no setter, matching
     * the read-only ID attribute.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * $proxy.get returns an Integer, which is unboxed to int here.
     */
    public int getIndex() {
        return $proxy.get(INDEX);
    }

    /**
     * The int argument is boxed before reaching the proxy, so the null-ignoring branch in INDEX's
     * set is never taken from this path.
     */
    public void setIndex(int index) {
        $proxy.set(INDEX, index);
    }

    public ProductStatus getStatus() {
        return $proxy.get(STATUS);
    }

    public void setStatus(ProductStatus status) {
        $proxy.set(STATUS, status);
    }

    public String getRefId() {
        return $proxy.get(REF_ID);
    }

    public void setRefId(String refId) {
        $proxy.set(REF_ID, refId);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    public void setDescription(String description) {
        $proxy.set(DESCRIPTION, description);
    }

    public ProductType getType() {
        return $proxy.get(TYPE);
    }

    public void setType(ProductType type) {
        $proxy.set(TYPE, type);
    }

    /**
     * The Boolean from the proxy is unboxed into the primitive return value. IN_LAYOVER is
     * declared not nullable.
     */
    public boolean isInLayover() {
        return $proxy.get(IN_LAYOVER);
    }

    public void setInLayover(boolean inLayover) {
        $proxy.set(IN_LAYOVER, inLayover);
    }

    /**
     * Returns the boxed value as stored, which may be null because NIP is nullable.
     */
    public Integer getNip() {
        return $proxy.get(NIP);
    }

    public void setNip(Integer nip) {
        $proxy.set(NIP, nip);
    }

    /**
     * The Integer from the proxy is unboxed to int, as with getIndex.
     */
    public int getRecoGroupId() {
        return $proxy.get(RECO_GROUP_ID);
    }

    /**
     * The int argument is boxed and passed to RECO_GROUP_ID through the proxy, so the change is
     * tracked like every other setter's.
     */
    public void setRecoGroupId(int recoGroupId) {
        $proxy.set(RECO_GROUP_ID, recoGroupId);
    }

    public String getParameters() {
        return $proxy.get(PARAMETERS);
    }

    public void setParameters(String parameters) {
        $proxy.set(PARAMETERS, parameters);
    }

    public RecoType getRecoType() {
        return $proxy.get(RECO_TYPE);
    }

    public void setRecoType(RecoType recoType) {
        $proxy.set(RECO_TYPE, recoType);
    }

    /**
     * Two RecoEntity objects are equal exactly when their proxies are equal. Any object that is
     * not a RecoEntity, including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RecoEntity && ((RecoEntity)obj).$proxy.equals(this.$proxy);
    }

    /**
     * Delegates to the same proxy that equals compares, which keeps hashCode consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text comes entirely from the proxy; this class adds nothing of its own.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
