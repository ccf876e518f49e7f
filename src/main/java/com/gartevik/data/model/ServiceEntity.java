/*
 * Maps a service record for the requery persistence library. A static block builds one attribute
 * object for each stored property, plus an Integer key expression for each of the five
 * single-entity references. It then assembles all of them into the type descriptor $TYPE. Each
 * instance owns an EntityProxy bound to $TYPE, and every getter and setter goes through that
 * proxy. The proxy reaches the inherited fields through each attribute's Property callbacks and
 * tracks load or change status in the matching PropertyState field. The static block must finish
 * before any instance exists, because the proxy field reads $TYPE while the instance is being
 * built.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.ProductStatus;
import com.gartevik.network.model.common.ProductType;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;
import java.util.Set;

/**
 * The data fields that the Property callbacks read and write (startDate, owner, index and the
 * rest) are not declared here, so they come from AbstractServiceEntity or a type above it. This
 * class supplies the metadata, the per-property state and the proxy-backed accessors.
 */
public class ServiceEntity
    extends AbstractServiceEntity implements Persistable {
  /**
   * Query-only column expression for the start-date foreign key, typed as the Integer key. It is
   * built without a Property, so it can appear in query conditions but cannot be read from an
   * instance.
   */
  public static final QueryExpression<Integer>         START_DATE_ID;
  /**
   * Entity-valued attribute for the same startDate column. Getters and setters use this one, while
   * queries that only need the raw key can use START_DATE_ID.
   */
  public static final QueryAttribute<ServiceEntity, DateTimeEntity> START_DATE;
  public static final QueryExpression<Integer>         END_DATE_ID;
  public static final QueryAttribute<ServiceEntity, DateTimeEntity> END_DATE;
  public static final QueryExpression<Integer>         PROVIDER_ID;
  public static final QueryAttribute<ServiceEntity, CompanyEntity> PROVIDER;
  public static final QueryExpression<Integer>         LOCATION_ID;
  public static final QueryAttribute<ServiceEntity, LocationEntity> LOCATION;
  /**
   * Key expression and entity attribute for the owning trip. Unlike the other four references, the
   * trip side maps back to this one through TripDetailsEntity.SERVICES.
   */
  public static final QueryExpression<Integer>         OWNER_ID;
  public static final QueryAttribute<ServiceEntity, TripDetailsEntity> OWNER;
  /**
   * Plain Attribute rather than QueryAttribute, because it is a collection held on the other side
   * of the relation and has no column of its own in this table.
   */
  public static final Attribute<ServiceEntity, Set<SystemReferenceEntity>> SYSTEM_REF_IDS;
  /**
   * Both String lists are stored through ListToStringConverter, so each list occupies a single
   * column value rather than a join table.
   */
  public static final QueryAttribute<ServiceEntity, List<String>> SEGMENT_REF_IDS;
  public static final QueryAttribute<ServiceEntity, List<String>> REFERENCE_IDS;
  /**
   * Numeric attributes give queries numeric comparison operators. ID is the generated primary key,
   * and INDEX is stored in a column named product_index.
   */
  public static final NumericAttribute<ServiceEntity, Integer> ID;
  public static final NumericAttribute<ServiceEntity, Integer> INDEX;
  public static final StringAttribute<ServiceEntity, String> TITLE;
  public static final StringAttribute<ServiceEntity, String> REF_ID;
  public static final StringAttribute<ServiceEntity, String> DESCRIPTION;
  public static final QueryAttribute<ServiceEntity, ProductType> TYPE;
  public static final QueryAttribute<ServiceEntity, ProductStatus> STATUS;
  public static final StringAttribute<ServiceEntity, String> CONFIRMATION_NUMBER;
  public static final StringAttribute<ServiceEntity, String> CODE;
  /**
   * Type descriptor for the whole entity. It is assigned last in the static block, after every
   * attribute above it has been built.
   */
  public static final Type<ServiceEntity> $TYPE;

  /**
   * Each PropertyState field belongs to exactly one attribute and is reached only through that
   * attribute's setPropertyState callback. The proxy uses it to record whether the value has been
   * loaded or modified.
   */
  private PropertyState $code_state;
  private PropertyState $confirmationNumber_state;
  private PropertyState $description_state;
  private PropertyState $endDate_state;
  private PropertyState $id_state;
  private PropertyState $index_state;
  private PropertyState $location_state;
  private PropertyState $owner_state;
  private PropertyState $provider_state;
  private PropertyState $refId_state;
  private PropertyState $referenceIds_state;
  private PropertyState $segmentRefIds_state;
  private PropertyState $startDate_state;
  private PropertyState $status_state;
  private PropertyState $systemRefIds_state;
  private PropertyState $title_state;
  private PropertyState $type_state;
  /**
   * The proxy is passed this instance and $TYPE, which is already built because class
   * initialisation completes before any constructor runs. Being transient, it is left out of Java
   * serialisation.
   */
  private final transient EntityProxy<ServiceEntity> $proxy = new EntityProxy<>(this,
      ServiceEntity.$TYPE);

  public DateTimeEntity getStartDate() {
    // Reads through the proxy rather than the field, so the proxy can consult the property state
    // before returning the value.
    return $proxy.get(START_DATE);
  }

  public void setStartDate(DateTimeEntity startDate) {
    // Writing through the proxy marks the property as modified, so the next update includes this
    // column. Assigning the field directly would bypass that tracking.
    $proxy.set(START_DATE, startDate);
  }

  public DateTimeEntity getEndDate() {
    return $proxy.get(END_DATE);
  }

  public void setEndDate(DateTimeEntity endDate) {
    $proxy.set(END_DATE, endDate);
  }

  public CompanyEntity getProvider() {
    return $proxy.get(PROVIDER);
  }

  public void setProvider(CompanyEntity provider) {
    $proxy.set(PROVIDER, provider);
  }

  public LocationEntity getLocation() {
    return $proxy.get(LOCATION);
  }

  public void setLocation(LocationEntity location) {
    $proxy.set(LOCATION, location);
  }

  /**
   * Returns the trip this service belongs to. Because the relation is mapped by
   * TripDetailsEntity.SERVICES, the trip side sees this service in its collection.
   */
  public TripDetailsEntity getOwner() {
    return $proxy.get(OWNER);
  }

  public void setOwner(TripDetailsEntity owner) {
    $proxy.set(OWNER, owner);
  }

  /**
   * No setter exists. The attribute is marked read-only and its members point back through
   * SystemReferenceEntity.SERVICE, so membership is set from that side.
   */
  public Set<SystemReferenceEntity> getSystemRefIds() {
    return $proxy.get(SYSTEM_REF_IDS);
  }

  public List<String> getSegmentRefIds() {
    return $proxy.get(SEGMENT_REF_IDS);
  }

  /**
   * Replaces the whole list. The converter turns it into one column value when the entity is
   * stored.
   */
  public void setSegmentRefIds(List<String> segmentRefIds) {
    $proxy.set(SEGMENT_REF_IDS, segmentRefIds);
  }

  public List<String> getReferenceIds() {
    return $proxy.get(REFERENCE_IDS);
  }

  public void setReferenceIds(List<String> referenceIds) {
    $proxy.set(REFERENCE_IDS, referenceIds);
  }

  /**
   * No setter is offered, because ID is marked generated and read-only, so its value is assigned
   * on insert rather than by callers.
   */
  public Integer getId() {
    return $proxy.get(ID);
  }

  /**
   * The proxy hands back an Integer, which is unboxed into the primitive return type.
   */
  public int getIndex() {
    return $proxy.get(INDEX);
  }

  /**
   * The int is boxed to an Integer for the proxy. The IntProperty below stores it back into the
   * primitive field.
   */
  public void setIndex(int index) {
    $proxy.set(INDEX, index);
  }

  public String getTitle() {
    return $proxy.get(TITLE);
  }

  public void setTitle(String title) {
    $proxy.set(TITLE, title);
  }

  public String getRefId() {
    return $proxy.get(REF_ID);
  }

  public void setRefId(String refId) {
    $proxy.set(REF_ID, refId);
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

  public ProductStatus getStatus() {
    return $proxy.get(STATUS);
  }

  public void setStatus(ProductStatus status) {
    $proxy.set(STATUS, status);
  }

  public String getConfirmationNumber() {
    return $proxy.get(CONFIRMATION_NUMBER);
  }

  public void setConfirmationNumber(String confirmationNumber) {
    $proxy.set(CONFIRMATION_NUMBER, confirmationNumber);
  }

  public String getCode() {
    return $proxy.get(CODE);
  }

  public void setCode(String code) {
    $proxy.set(CODE, code);
  }

  @Override public boolean equals(Object obj) {
    // The instanceof check returns false for null and for unrelated types. Otherwise two services
    // are equal exactly when their proxies are equal.
    return obj instanceof ServiceEntity && ((ServiceEntity) obj).$proxy.equals($proxy);
  }

  @Override public int hashCode() {
    // Delegates to the proxy so that hashCode stays consistent with equals.
    return $proxy.hashCode();
  }

  @Override public String toString() {
    return $proxy.toString();
  }
  static {
    {
      // Builds the query-only START_DATE_ID. It uses the same key flags as the next block, but has
      // no Property, PropertyState or cardinality, because it never reads or writes an instance.
      AttributeBuilder<ServiceEntity, Integer> builder = new AttributeBuilder<>("startDate", Integer.class);
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(DateTimeEntity.class);
      // The Supplier defers reading DateTimeEntity.ID until the library asks for it. This block
      // therefore does not need that class's static fields to be ready, which matters when entity
      // classes reference each other during static initialisation.
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return DateTimeEntity.ID;
        }
      });
      // Database rules for the foreign key: deleting the referenced date row is not propagated
      // here (NO_ACTION), while a change to its key is copied into this column (CASCADE).
      builder.setDeleteAction(ReferentialAction.NO_ACTION);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      // Library-level cascade: saving a service also saves its start date, and deleting a service
      // also deletes that date entity.
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      START_DATE_ID = builder.build();
    }
    {
      AttributeBuilder<ServiceEntity, DateTimeEntity> builder = new AttributeBuilder<>("startDate", DateTimeEntity.class);
      // Gives the library direct read and write access to the startDate field without going
      // through the public setter, so loading a row does not register as a user change.
      builder.setProperty(new Property<ServiceEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(ServiceEntity source) {
          return source.startDate;
        }

        @Override
        public void set(ServiceEntity source, DateTimeEntity value) {
          source.startDate = value;
        }
      });
      // The property name links this attribute to the field and accessors, while the name passed
      // to the builder above is the stored name.
      builder.setPropertyName("startDate");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$startDate_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$startDate_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(DateTimeEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return DateTimeEntity.ID;
        }
      });
      builder.setDeleteAction(ReferentialAction.NO_ACTION);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      // ONE_TO_ONE: each service references at most one start-date entity through this column.
      builder.setCardinality(Cardinality.ONE_TO_ONE);
      START_DATE = builder.build();
    }
    {
      // Same pattern as the start date: first the query-only key expression END_DATE_ID, then the
      // entity attribute END_DATE in the next block.
      AttributeBuilder<ServiceEntity, Integer> builder = new AttributeBuilder<>("endDate", Integer.class);
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(DateTimeEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return DateTimeEntity.ID;
        }
      });
      builder.setDeleteAction(ReferentialAction.NO_ACTION);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      END_DATE_ID = builder.build();
    }
    {
      AttributeBuilder<ServiceEntity, DateTimeEntity> builder = new AttributeBuilder<>("endDate", DateTimeEntity.class);
      builder.setProperty(new Property<ServiceEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(ServiceEntity source) {
          return source.endDate;
        }

        @Override
        public void set(ServiceEntity source, DateTimeEntity value) {
          source.endDate = value;
        }
      });
      builder.setPropertyName("endDate");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$endDate_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$endDate_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(DateTimeEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return DateTimeEntity.ID;
        }
      });
      builder.setDeleteAction(ReferentialAction.NO_ACTION);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      // Deleting a service cascades to its end date, just as it does to its start date.
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      builder.setCardinality(Cardinality.ONE_TO_ONE);
      END_DATE = builder.build();
    }
    {
      // Provider reference to CompanyEntity, built in the same two-step way as the dates, with the
      // same delete and update rules.
      AttributeBuilder<ServiceEntity, Integer> builder = new AttributeBuilder<>("provider", Integer.class);
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(CompanyEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return CompanyEntity.ID;
        }
      });
      builder.setDeleteAction(ReferentialAction.NO_ACTION);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      PROVIDER_ID = builder.build();
    }
    {
      AttributeBuilder<ServiceEntity, CompanyEntity> builder = new AttributeBuilder<>("provider", CompanyEntity.class);
      builder.setProperty(new Property<ServiceEntity, CompanyEntity>() {
        @Override
        public CompanyEntity get(ServiceEntity source) {
          return source.provider;
        }

        @Override
        public void set(ServiceEntity source, CompanyEntity value) {
          source.provider = value;
        }
      });
      builder.setPropertyName("provider");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$provider_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$provider_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(CompanyEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return CompanyEntity.ID;
        }
      });
      builder.setDeleteAction(ReferentialAction.NO_ACTION);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      // Because DELETE is among the cascade actions, deleting a service also deletes the
      // CompanyEntity it points to.
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      builder.setCardinality(Cardinality.ONE_TO_ONE);
      PROVIDER = builder.build();
    }
    {
      // Location reference to LocationEntity, following the same key-expression-then-attribute
      // pattern as the provider.
      AttributeBuilder<ServiceEntity, Integer> builder = new AttributeBuilder<>("location", Integer.class);
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(LocationEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return LocationEntity.ID;
        }
      });
      builder.setDeleteAction(ReferentialAction.NO_ACTION);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      LOCATION_ID = builder.build();
    }
    {
      AttributeBuilder<ServiceEntity, LocationEntity> builder = new AttributeBuilder<>("location", LocationEntity.class);
      builder.setProperty(new Property<ServiceEntity, LocationEntity>() {
        @Override
        public LocationEntity get(ServiceEntity source) {
          return source.location;
        }

        @Override
        public void set(ServiceEntity source, LocationEntity value) {
          source.location = value;
        }
      });
      builder.setPropertyName("location");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$location_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$location_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(LocationEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return LocationEntity.ID;
        }
      });
      builder.setDeleteAction(ReferentialAction.NO_ACTION);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      // Saving or deleting a service cascades to its location entity in the same way as to the
      // provider and dates.
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      builder.setCardinality(Cardinality.ONE_TO_ONE);
      LOCATION = builder.build();
    }
    {
      // Owner key expression. Its settings differ from the four references above in the delete
      // action, the cascade set and the mapped inverse attribute.
      AttributeBuilder<ServiceEntity, Integer> builder = new AttributeBuilder<>("owner", Integer.class);
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(TripDetailsEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return TripDetailsEntity.ID;
        }
      });
      // When the referenced trip row is deleted, the database sets this column to null, leaving
      // the service in place without an owner.
      builder.setDeleteAction(ReferentialAction.SET_NULL);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      // Only SAVE cascades. Deleting a service never deletes its trip, since many services may
      // share that trip.
      builder.setCascadeAction(CascadeAction.SAVE);
      builder.setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return TripDetailsEntity.SERVICES;
        }
      });
      OWNER_ID = builder.build();
    }
    {
      AttributeBuilder<ServiceEntity, TripDetailsEntity> builder = new AttributeBuilder<>("owner", TripDetailsEntity.class);
      builder.setProperty(new Property<ServiceEntity, TripDetailsEntity>() {
        @Override
        public TripDetailsEntity get(ServiceEntity source) {
          return source.owner;
        }

        @Override
        public void set(ServiceEntity source, TripDetailsEntity value) {
          source.owner = value;
        }
      });
      builder.setPropertyName("owner");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$owner_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$owner_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setForeignKey(true);
      builder.setReferencedClass(TripDetailsEntity.class);
      builder.setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return TripDetailsEntity.ID;
        }
      });
      builder.setDeleteAction(ReferentialAction.SET_NULL);
      builder.setUpdateAction(ReferentialAction.CASCADE);
      builder.setCascadeAction(CascadeAction.SAVE);
      // MANY_TO_ONE: several services can point to the same trip. The trip's SERVICES attribute is
      // the other side of this relation.
      builder.setCardinality(Cardinality.MANY_TO_ONE);
      builder.setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return TripDetailsEntity.SERVICES;
        }
      });
      OWNER = builder.build();
    }
    {
      // SetAttributeBuilder records both the Set container and the SystemReferenceEntity element
      // type, because the value is a collection of entities.
      AttributeBuilder<ServiceEntity, Set<SystemReferenceEntity>> builder = new SetAttributeBuilder<>("systemRefIds", Set.class, SystemReferenceEntity.class);
      builder.setProperty(new Property<ServiceEntity, Set<SystemReferenceEntity>>() {
        @Override
        public Set<SystemReferenceEntity> get(ServiceEntity source) {
          return source.systemRefIds;
        }

        @Override
        public void set(ServiceEntity source, Set<SystemReferenceEntity> value) {
          source.systemRefIds = value;
        }
      });
      builder.setPropertyName("systemRefIds");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$systemRefIds_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$systemRefIds_state = value;
        }
      });
      builder.setGenerated(false);
      // Marked read-only, with no foreign key on this side; the relation is defined by
      // SystemReferenceEntity.SERVICE.
      builder.setReadOnly(true);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      // Saving or deleting a service cascades to every SystemReferenceEntity in the set.
      builder.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
      // ONE_TO_MANY: one service owns many system references.
      builder.setCardinality(Cardinality.ONE_TO_MANY);
      builder.setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return SystemReferenceEntity.SERVICE;
        }
      });
      SYSTEM_REF_IDS = builder.build();
    }
    {
      // The raw Class cast is needed because Java has no class literal for List<String>. The
      // builder therefore receives the erased List class.
      AttributeBuilder<ServiceEntity, List<String>> builder = new AttributeBuilder<ServiceEntity, List<String>>("segmentRefIds", (Class) List.class);
      builder.setProperty(new Property<ServiceEntity, List<String>>() {
        @Override
        public List<String> get(ServiceEntity source) {
          return source.segmentRefIds;
        }

        @Override
        public void set(ServiceEntity source, List<String> value) {
          source.segmentRefIds = value;
        }
      });
      builder.setPropertyName("segmentRefIds");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$segmentRefIds_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$segmentRefIds_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      // The converter turns the list into a single stored value and back on load. Each list
      // attribute gets its own converter instance.
      builder.setConverter(new ListToStringConverter());
      SEGMENT_REF_IDS = builder.build();
    }
    {
      // Built exactly like segmentRefIds: a nullable List<String> stored through its own
      // ListToStringConverter.
      AttributeBuilder<ServiceEntity, List<String>> builder = new AttributeBuilder<ServiceEntity, List<String>>("referenceIds", (Class) List.class);
      builder.setProperty(new Property<ServiceEntity, List<String>>() {
        @Override
        public List<String> get(ServiceEntity source) {
          return source.referenceIds;
        }

        @Override
        public void set(ServiceEntity source, List<String> value) {
          source.referenceIds = value;
        }
      });
      builder.setPropertyName("referenceIds");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$referenceIds_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$referenceIds_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setConverter(new ListToStringConverter());
      REFERENCE_IDS = builder.build();
    }
    {
      AttributeBuilder<ServiceEntity, Integer> builder = new AttributeBuilder<>("id", Integer.class);
      builder.setProperty(new Property<ServiceEntity, Integer>() {
        @Override
        public Integer get(ServiceEntity source) {
          return source.id;
        }

        @Override
        public void set(ServiceEntity source, Integer value) {
          source.id = value;
        }
      });
      builder.setPropertyName("id");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$id_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$id_state = value;
        }
      });
      // Primary key, generated on insert, read-only and non-nullable. Callers do not supply it,
      // and buildNumeric at the end yields the NumericAttribute type of ID.
      builder.setKey(true);
      builder.setGenerated(true);
      builder.setReadOnly(true);
      builder.setLazy(false);
      builder.setNullable(false);
      builder.setUnique(false);
      ID = builder.buildNumeric();
    }
    {
      // The stored name product_index differs from the property name index set below, so queries
      // see the column under product_index.
      AttributeBuilder<ServiceEntity, Integer> builder = new AttributeBuilder<>("product_index", int.class);
      // IntProperty adds the primitive getInt and setInt paths, letting the library read and write
      // the int field without boxing.
      builder.setProperty(new IntProperty<ServiceEntity>() {
        @Override
        public Integer get(ServiceEntity source) {
          return source.index;
        }

        @Override
        public void set(ServiceEntity source, Integer value) {
          // A primitive int cannot hold null, so a null value is ignored and the field keeps its
          // old value; for example, if index is 3 and null arrives, index stays 3.
          if (value != null)
            source.index = value;
        }

        @Override
        public int getInt(ServiceEntity source) {
          return source.index;
        }

        @Override
        public void setInt(ServiceEntity source, int value) {
          source.index = value;
        }
      });
      builder.setPropertyName("index");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$index_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$index_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      // The column is declared nullable even though the backing field is a primitive. Null on the
      // way in is absorbed by the setter above.
      builder.setNullable(true);
      builder.setUnique(false);
      INDEX = builder.buildNumeric();
    }
    {
      // String attributes are finished with buildString, which returns a StringAttribute carrying
      // string-specific query operators.
      AttributeBuilder<ServiceEntity, String> builder = new AttributeBuilder<>("title", String.class);
      builder.setProperty(new Property<ServiceEntity, String>() {
        @Override
        public String get(ServiceEntity source) {
          return source.title;
        }

        @Override
        public void set(ServiceEntity source, String value) {
          source.title = value;
        }
      });
      builder.setPropertyName("title");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$title_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$title_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      TITLE = builder.buildString();
    }
    {
      // refId follows the same nullable, non-unique String pattern as title.
      AttributeBuilder<ServiceEntity, String> builder = new AttributeBuilder<>("refId", String.class);
      builder.setProperty(new Property<ServiceEntity, String>() {
        @Override
        public String get(ServiceEntity source) {
          return source.refId;
        }

        @Override
        public void set(ServiceEntity source, String value) {
          source.refId = value;
        }
      });
      builder.setPropertyName("refId");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$refId_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$refId_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      REF_ID = builder.buildString();
    }
    {
      AttributeBuilder<ServiceEntity, String> builder = new AttributeBuilder<>("description", String.class);
      builder.setProperty(new Property<ServiceEntity, String>() {
        @Override
        public String get(ServiceEntity source) {
          return source.description;
        }

        @Override
        public void set(ServiceEntity source, String value) {
          source.description = value;
        }
      });
      builder.setPropertyName("description");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$description_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$description_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      DESCRIPTION = builder.buildString();
    }
    {
      // The enum attributes use plain build(), giving a QueryAttribute without the string or
      // numeric operator sets.
      AttributeBuilder<ServiceEntity, ProductType> builder = new AttributeBuilder<>("type", ProductType.class);
      builder.setProperty(new Property<ServiceEntity, ProductType>() {
        @Override
        public ProductType get(ServiceEntity source) {
          return source.type;
        }

        @Override
        public void set(ServiceEntity source, ProductType value) {
          source.type = value;
        }
      });
      builder.setPropertyName("type");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$type_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$type_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      TYPE = builder.build();
    }
    {
      AttributeBuilder<ServiceEntity, ProductStatus> builder = new AttributeBuilder<>("status", ProductStatus.class);
      builder.setProperty(new Property<ServiceEntity, ProductStatus>() {
        @Override
        public ProductStatus get(ServiceEntity source) {
          return source.status;
        }

        @Override
        public void set(ServiceEntity source, ProductStatus value) {
          source.status = value;
        }
      });
      builder.setPropertyName("status");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$status_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$status_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      STATUS = builder.build();
    }
    {
      // Same String pattern, built with buildString into CONFIRMATION_NUMBER.
      AttributeBuilder<ServiceEntity, String> builder = new AttributeBuilder<>("confirmationNumber", String.class);
      builder.setProperty(new Property<ServiceEntity, String>() {
        @Override
        public String get(ServiceEntity source) {
          return source.confirmationNumber;
        }

        @Override
        public void set(ServiceEntity source, String value) {
          source.confirmationNumber = value;
        }
      });
      builder.setPropertyName("confirmationNumber");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$confirmationNumber_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$confirmationNumber_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      CONFIRMATION_NUMBER = builder.buildString();
    }
    {
      // code is the last String attribute, again nullable and non-unique.
      AttributeBuilder<ServiceEntity, String> builder = new AttributeBuilder<>("code", String.class);
      builder.setProperty(new Property<ServiceEntity, String>() {
        @Override
        public String get(ServiceEntity source) {
          return source.code;
        }

        @Override
        public void set(ServiceEntity source, String value) {
          source.code = value;
        }
      });
      builder.setPropertyName("code");
      builder.setPropertyState(new Property<ServiceEntity, PropertyState>() {
        @Override
        public PropertyState get(ServiceEntity source) {
          return source.$code_state;
        }

        @Override
        public void set(ServiceEntity source, PropertyState value) {
          source.$code_state = value;
        }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      CODE = builder.buildString();
    }
    // Assembles the entity type. It is registered under the name ServiceEntity with
    // AbstractServiceEntity as its base type.
    TypeBuilder<ServiceEntity> builder = new TypeBuilder<>(ServiceEntity.class, "ServiceEntity");
    builder.setBaseType(AbstractServiceEntity.class);
    // Lets the entity store keep instances in its entity cache.
    builder.setCacheable(true);
    builder.setImmutable(false);
    builder.setReadOnly(false);
    // Not stateless, so instances carry proxy state tracking, which the PropertyState fields
    // support.
    builder.setStateless(false);
    builder.setView(false);
    // Factory the library calls to create an empty instance before filling it from a row. It uses
    // the implicit no-argument constructor.
    builder.setFactory(new Supplier<ServiceEntity>() {
      @Override
      public ServiceEntity get() {
        return new ServiceEntity();
      }
    });
    // The library reaches each instance's tracking state through this provider, which returns the
    // proxy stored in the instance.
    builder.setProxyProvider(new Function<ServiceEntity, EntityProxy<ServiceEntity>>() {
      @Override
      public EntityProxy<ServiceEntity> apply(ServiceEntity entity) {
        return entity.$proxy;
      }
    });
    // All seventeen attributes are registered on the type. An attribute built above but left out
    // of this list would not be part of the type.
    builder.addAttribute(LOCATION);
    builder.addAttribute(CONFIRMATION_NUMBER);
    builder.addAttribute(END_DATE);
    builder.addAttribute(START_DATE);
    builder.addAttribute(SYSTEM_REF_IDS);
    builder.addAttribute(OWNER);
    builder.addAttribute(STATUS);
    builder.addAttribute(CODE);
    builder.addAttribute(DESCRIPTION);
    builder.addAttribute(PROVIDER);
    builder.addAttribute(REFERENCE_IDS);
    builder.addAttribute(TITLE);
    builder.addAttribute(ID);
    builder.addAttribute(INDEX);
    builder.addAttribute(SEGMENT_REF_IDS);
    builder.addAttribute(REF_ID);
    builder.addAttribute(TYPE);
    // The five key expressions are added as expressions rather than attributes, so they are
    // queryable without per-instance storage.
    builder.addExpression(LOCATION_ID);
    builder.addExpression(START_DATE_ID);
    builder.addExpression(END_DATE_ID);
    builder.addExpression(PROVIDER_ID);
    builder.addExpression(OWNER_ID);
    // Completes $TYPE. Only from this point on can the $proxy initialiser of a new instance
    // receive a built type.
    $TYPE = builder.build();
  }
}
