/*
 * Maps a train segment to a database row through requery. The static block builds one metadata
 * attribute per stored field, each with accessors for the field inherited from
 * AbstractTrainSegmentEntity and for its PropertyState slot, and then gathers them all into the
 * $TYPE descriptor. Each instance wraps itself in an EntityProxy built on $TYPE, and every public
 * getter and setter goes through that proxy rather than the fields. The static block must finish
 * before any instance exists, because each instance's proxy is created from $TYPE.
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
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;
import java.util.Set;

/**
 * Entity whose values live in fields inherited from AbstractTrainSegmentEntity, while this
 * subclass adds the requery metadata and one PropertyState slot per attribute. Callers should use
 * the accessors below, because they route through $proxy. Writing an inherited field directly
 * changes the value but leaves its $..._state slot untouched.
 */
public class TrainSegmentEntity extends AbstractTrainSegmentEntity implements Persistable {

    /**
     * Integer-typed view of the startDate foreign-key column. It has no property accessor and is
     * registered with addExpression rather than addAttribute, so queries can compare the
     * referenced DateTimeEntity id without reading or writing a field. The same pairing of a *_ID
     * expression with an entity-valued constant repeats for endDate, toLocation, fromLocation,
     * company, owner and travelAgency.
     */
    public static final QueryExpression<Integer> START_DATE_ID;
    /**
     * Entity-valued side of the same startDate column, backed by the inherited startDate field and
     * the $startDate_state slot.
     */
    public static final QueryAttribute<TrainSegmentEntity, DateTimeEntity> START_DATE;
    public static final QueryExpression<Integer> END_DATE_ID;
    public static final QueryAttribute<TrainSegmentEntity, DateTimeEntity> END_DATE;
    public static final QueryExpression<Integer> TO_LOCATION_ID;
    public static final QueryAttribute<TrainSegmentEntity, LocationEntity> TO_LOCATION;
    public static final QueryExpression<Integer> FROM_LOCATION_ID;
    public static final QueryAttribute<TrainSegmentEntity, LocationEntity> FROM_LOCATION;
    public static final QueryExpression<Integer> COMPANY_ID;
    public static final QueryAttribute<TrainSegmentEntity, CompanyEntity> COMPANY;
    public static final QueryExpression<Integer> OWNER_ID;
    public static final QueryAttribute<TrainSegmentEntity, TripDetailsEntity> OWNER;
    /**
     * One-to-many collection with no column on the segment's own row; its members are defined by
     * the TRAIN_SEGMENT attribute on TrainTravellerEntity.
     */
    public static final Attribute<TrainSegmentEntity, List<TrainTravellerEntity>> TRAVELLERS;
    public static final QueryExpression<Integer> TRAVEL_AGENCY_ID;
    public static final QueryAttribute<TrainSegmentEntity, TravelAgencyEntity> TRAVEL_AGENCY;
    public static final Attribute<TrainSegmentEntity, List<FlatDayWeatherForecastEntity>> LIST_WEATHER_FORECAST;
    public static final Attribute<TrainSegmentEntity, Set<SystemReferenceEntity>> SYSTEM_REF_IDS;
    /**
     * A plain list of strings kept in one column through ListToStringConverter, not a relation to
     * another entity.
     */
    public static final QueryAttribute<TrainSegmentEntity, List<String>> SERVICE_REF_IDS;
    public static final QueryAttribute<TrainSegmentEntity, Boolean> CREATED_VIA_MAIL_PARSER_FLOW;
    public static final QueryAttribute<TrainSegmentEntity, Boolean> MANUALLY_CREATED;
    /**
     * Built with buildNumeric, so it is typed as a NumericAttribute rather than a plain
     * QueryAttribute, like DURATION_MINUTES, ID and INDEX.
     */
    public static final NumericAttribute<TrainSegmentEntity, Long> WEATHER_LAST_UPDATED_MILLIS_UTC;
    public static final QueryAttribute<TrainSegmentEntity, Boolean> HAS_DYNAMIC_BRANDING;
    /**
     * Primary key, filled in by the database and marked read-only, so only a getter exists for it.
     */
    public static final NumericAttribute<TrainSegmentEntity, Integer> ID;
    /**
     * Backed by a column named product_index, not index; the Java property name is still index.
     */
    public static final NumericAttribute<TrainSegmentEntity, Integer> INDEX;
    public static final StringAttribute<TrainSegmentEntity, String> TITLE;
    public static final StringAttribute<TrainSegmentEntity, String> REF_ID;
    public static final StringAttribute<TrainSegmentEntity, String> DESCRIPTION;
    public static final QueryAttribute<TrainSegmentEntity, ProductType> TYPE;
    public static final QueryAttribute<TrainSegmentEntity, ProductStatus> STATUS;
    public static final StringAttribute<TrainSegmentEntity, String> TRAIN_NUMBER;
    public static final StringAttribute<TrainSegmentEntity, String> TRAIN_TYPE_NAME;
    public static final StringAttribute<TrainSegmentEntity, String> CONFIRMATION_NUMBER;
    public static final StringAttribute<TrainSegmentEntity, String> TRAIN_TYPE_CODE;
    public static final NumericAttribute<TrainSegmentEntity, Long> DURATION_MINUTES;
    /**
     * Type descriptor assembled last in the static block from the attributes above; every
     * instance's $proxy is created against it.
     */
    public static final Type<TrainSegmentEntity> $TYPE;

    static {
        /* START_DATE_ID */ {
            // Uses the same attribute name, startDate, as START_DATE below, so both constants
            // describe one column: this one as a raw Integer key, the other as the related
            // DateTimeEntity.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("startDate", Integer.class);
            // Nullable foreign key to DateTimeEntity.ID. Deleting the referenced row triggers no
            // action on this column, a change to that row's key cascades into it, and saving or
            // deleting the segment cascades to the date entity.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    // Handing back DateTimeEntity.ID from a Supplier delays the read until the
                    // metadata is resolved, instead of reading it while this static block runs.
                    // That matters when two entity classes reference each other's static constants
                    // during class initialisation, where an eager read could see a field that is
                    // still null.
                    @Override public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
            // build() yields a QueryAttribute; it reaches $TYPE through addExpression, so it adds
            // no field mapping of its own.
            START_DATE_ID = builder.build();
        }
        /* START_DATE */ {
            // Entity-valued view of startDate, reached by callers through getStartDate and
            // setStartDate.
            AttributeBuilder<TrainSegmentEntity, DateTimeEntity> builder =
                new AttributeBuilder<>("startDate", DateTimeEntity.class);
            // Accessor pair the proxy uses to load and store the inherited startDate field when
            // getStartDate and setStartDate run.
            builder.setProperty(new Property<TrainSegmentEntity, DateTimeEntity>() {
                @Override public DateTimeEntity get(TrainSegmentEntity instance) {
                    return instance.startDate;
                }
                @Override public void set(TrainSegmentEntity instance, DateTimeEntity value) {
                    instance.startDate = value;
                }
            });
            // Ties the attribute to the Java property name; here it equals the column name, but
            // for INDEX the two differ.
            builder.setPropertyName("startDate");
            // Gives the proxy a per-instance slot, $startDate_state, where it records this
            // attribute's PropertyState, such as whether the value has been loaded or modified.
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$startDate_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$startDate_state = value;
                }
            });
            // The same key rules as START_DATE_ID, plus ONE_TO_ONE cardinality. Because SAVE and
            // DELETE both cascade, saving a segment also saves its start DateTimeEntity, and
            // deleting the segment deletes that date row too.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
            // This is the constant that $TYPE receives through addAttribute, so it is the one that
            // backs the field.
            START_DATE = builder.build();
        }
        /* END_DATE_ID */ {
            // The end date mirrors the start date on the endDate column: same referenced class,
            // NO_ACTION on delete, CASCADE on update, and save and delete cascading from the
            // segment.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("endDate", Integer.class);
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
            END_DATE_ID = builder.build();
        }
        /* END_DATE */ {
            // Entity-valued endDate, backed by the inherited endDate field and $endDate_state;
            // getEndDate and setEndDate go through it.
            AttributeBuilder<TrainSegmentEntity, DateTimeEntity> builder =
                new AttributeBuilder<>("endDate", DateTimeEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, DateTimeEntity>() {
                @Override public DateTimeEntity get(TrainSegmentEntity instance) {
                    return instance.endDate;
                }
                @Override public void set(TrainSegmentEntity instance, DateTimeEntity value) {
                    instance.endDate = value;
                }
            });
            builder.setPropertyName("endDate");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$endDate_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$endDate_state = value;
                }
            });
            // ONE_TO_ONE like START_DATE, so the end DateTimeEntity is also saved and deleted
            // along with its segment.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
            END_DATE = builder.build();
        }
        /* TO_LOCATION_ID */ {
            // Query-only Integer view of the toLocation column, which references
            // LocationEntity.ID.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("toLocation", Integer.class);
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(LocationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return LocationEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
            TO_LOCATION_ID = builder.build();
        }
        /* TO_LOCATION */ {
            // Entity-valued toLocation, backed by the inherited toLocation field and
            // $toLocation_state.
            AttributeBuilder<TrainSegmentEntity, LocationEntity> builder =
                new AttributeBuilder<>("toLocation", LocationEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, LocationEntity>() {
                @Override public LocationEntity get(TrainSegmentEntity instance) {
                    return instance.toLocation;
                }
                @Override public void set(TrainSegmentEntity instance, LocationEntity value) {
                    instance.toLocation = value;
                }
            });
            builder.setPropertyName("toLocation");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$toLocation_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$toLocation_state = value;
                }
            });
            // SAVE and DELETE cascade to the LocationEntity, so deleting the segment also deletes
            // the location row it points to through toLocation.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(LocationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return LocationEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
            TO_LOCATION = builder.build();
        }
        /* FROM_LOCATION_ID */ {
            // Query-only Integer view of the fromLocation column. It has the same rules as
            // toLocation and also references LocationEntity.ID.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("fromLocation", Integer.class);
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(LocationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return LocationEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
            FROM_LOCATION_ID = builder.build();
        }
        /* FROM_LOCATION */ {
            // Entity-valued fromLocation, backed by the inherited fromLocation field and
            // $fromLocation_state.
            AttributeBuilder<TrainSegmentEntity, LocationEntity> builder =
                new AttributeBuilder<>("fromLocation", LocationEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, LocationEntity>() {
                @Override public LocationEntity get(TrainSegmentEntity instance) {
                    return instance.fromLocation;
                }
                @Override public void set(TrainSegmentEntity instance, LocationEntity value) {
                    instance.fromLocation = value;
                }
            });
            builder.setPropertyName("fromLocation");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$fromLocation_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$fromLocation_state = value;
                }
            });
            // Same ONE_TO_ONE rules and save and delete cascade as TO_LOCATION, applied to the
            // fromLocation column.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(LocationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return LocationEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
            FROM_LOCATION = builder.build();
        }
        /* COMPANY_ID */ {
            // Query-only Integer view of the company column, referencing CompanyEntity.ID, with
            // NO_ACTION on delete and CASCADE on update.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("company", Integer.class);
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(CompanyEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return CompanyEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
            COMPANY_ID = builder.build();
        }
        /* COMPANY */ {
            // Entity-valued company, backed by the inherited company field and $company_state.
            AttributeBuilder<TrainSegmentEntity, CompanyEntity> builder =
                new AttributeBuilder<>("company", CompanyEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, CompanyEntity>() {
                @Override public CompanyEntity get(TrainSegmentEntity instance) {
                    return instance.company;
                }
                @Override public void set(TrainSegmentEntity instance, CompanyEntity value) {
                    instance.company = value;
                }
            });
            builder.setPropertyName("company");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$company_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$company_state = value;
                }
            });
            // ONE_TO_ONE with save and delete cascading, so a CompanyEntity is saved and deleted
            // along with the segment that holds it.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(CompanyEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return CompanyEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
            COMPANY = builder.build();
        }
        /* OWNER_ID */ {
            // Query-only Integer view of the owner column, which points at the TripDetailsEntity
            // the segment belongs to.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("owner", Integer.class);
            // Unlike the other keys, deleting the referenced trip sets this column to null rather
            // than taking no action. Only SAVE cascades, so deleting a segment leaves its trip in
            // place, while saving a segment also saves the trip.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TripDetailsEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return TripDetailsEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.SET_NULL)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE)
                .setMappedAttribute(new Supplier<Attribute>() {
                    // Names TripDetailsEntity.TRAIN_SEGMENTS as the other side of this relation,
                    // so the trip's segment collection and this owner column describe one link.
                    @Override public Attribute get() {
                        return TripDetailsEntity.TRAIN_SEGMENTS;
                    }
                });
            OWNER_ID = builder.build();
        }
        /* OWNER */ {
            // Entity-valued owner, backed by the inherited owner field and $owner_state; getOwner
            // and setOwner go through it.
            AttributeBuilder<TrainSegmentEntity, TripDetailsEntity> builder =
                new AttributeBuilder<>("owner", TripDetailsEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, TripDetailsEntity>() {
                @Override public TripDetailsEntity get(TrainSegmentEntity instance) {
                    return instance.owner;
                }
                @Override public void set(TrainSegmentEntity instance, TripDetailsEntity value) {
                    instance.owner = value;
                }
            });
            builder.setPropertyName("owner");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$owner_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$owner_state = value;
                }
            });
            // MANY_TO_ONE, so several segments may point at the same trip. With only SAVE
            // cascading and SET_NULL on delete, removing the trip leaves those segments stored
            // with a null owner.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TripDetailsEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return TripDetailsEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.SET_NULL)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE)
                .setCardinality(Cardinality.MANY_TO_ONE)
                .setMappedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return TripDetailsEntity.TRAIN_SEGMENTS;
                    }
                });
            OWNER = builder.build();
        }
        /* TRAVELLERS */ {
            // ListAttributeBuilder records both the container class, List, and the element class,
            // TrainTravellerEntity, so the metadata knows what the collection holds.
            ListAttributeBuilder<TrainSegmentEntity, List<TrainTravellerEntity>, TrainTravellerEntity> builder =
                new ListAttributeBuilder<>("travellers", List.class, TrainTravellerEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, List<TrainTravellerEntity>>() {
                @Override public List<TrainTravellerEntity> get(TrainSegmentEntity instance) {
                    return instance.travellers;
                }
                @Override public void set(TrainSegmentEntity instance, List<TrainTravellerEntity> value) {
                    instance.travellers = value;
                }
            });
            builder.setPropertyName("travellers");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$travellers_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$travellers_state = value;
                }
            });
            // Marked read-only, so there is no setter. Saving or deleting the segment cascades to
            // every traveller in the list.
            builder.setGenerated(false)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_MANY)
                .setMappedAttribute(new Supplier<Attribute>() {
                    // The list is made of the TrainTravellerEntity rows whose TRAIN_SEGMENT refers
                    // to this segment; the segment's own row has no column for it.
                    @Override public Attribute get() {
                        return TrainTravellerEntity.TRAIN_SEGMENT;
                    }
                });
            TRAVELLERS = builder.build();
        }
        /* TRAVEL_AGENCY_ID */ {
            // Query-only Integer view of the travelAgency column, referencing
            // TravelAgencyEntity.ID.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("travelAgency", Integer.class);
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TravelAgencyEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return TravelAgencyEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
            TRAVEL_AGENCY_ID = builder.build();
        }
        /* TRAVEL_AGENCY */ {
            // Entity-valued travelAgency, backed by the inherited travelAgency field and
            // $travelAgency_state.
            AttributeBuilder<TrainSegmentEntity, TravelAgencyEntity> builder =
                new AttributeBuilder<>("travelAgency", TravelAgencyEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, TravelAgencyEntity>() {
                @Override public TravelAgencyEntity get(TrainSegmentEntity instance) {
                    return instance.travelAgency;
                }
                @Override public void set(TrainSegmentEntity instance, TravelAgencyEntity value) {
                    instance.travelAgency = value;
                }
            });
            builder.setPropertyName("travelAgency");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$travelAgency_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$travelAgency_state = value;
                }
            });
            // ONE_TO_ONE with save and delete cascading, so the TravelAgencyEntity is stored and
            // removed along with the segment.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TravelAgencyEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return TravelAgencyEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
            TRAVEL_AGENCY = builder.build();
        }
        /* LIST_WEATHER_FORECAST */ {
            // A list of FlatDayWeatherForecastEntity built the same way as travellers, on the
            // listWeatherForecast property.
            ListAttributeBuilder<TrainSegmentEntity, List<FlatDayWeatherForecastEntity>, FlatDayWeatherForecastEntity> builder =
                new ListAttributeBuilder<>("listWeatherForecast", List.class, FlatDayWeatherForecastEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, List<FlatDayWeatherForecastEntity>>() {
                @Override public List<FlatDayWeatherForecastEntity> get(TrainSegmentEntity instance) {
                    return instance.listWeatherForecast;
                }
                @Override public void set(TrainSegmentEntity instance, List<FlatDayWeatherForecastEntity> value) {
                    instance.listWeatherForecast = value;
                }
            });
            builder.setPropertyName("listWeatherForecast");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$listWeatherForecast_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$listWeatherForecast_state = value;
                }
            });
            // Only SAVE cascades here, unlike travellers and systemRefIds. Deleting a segment
            // therefore does not delete its forecast rows through this relation, although saving
            // it still saves them.
            builder.setGenerated(false)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setCascadeAction(CascadeAction.SAVE)
                .setCardinality(Cardinality.ONE_TO_MANY)
                .setMappedAttribute(new Supplier<Attribute>() {
                    // Members are the FlatDayWeatherForecastEntity rows whose TRAIN_SEGMENT refers
                    // to this segment.
                    @Override public Attribute get() {
                        return FlatDayWeatherForecastEntity.TRAIN_SEGMENT;
                    }
                });
            LIST_WEATHER_FORECAST = builder.build();
        }
        /* SYSTEM_REF_IDS */ {
            // A Set rather than a List, through SetAttributeBuilder, so the relation has no order,
            // and duplicates are decided by SystemReferenceEntity's equals.
            SetAttributeBuilder<TrainSegmentEntity, Set<SystemReferenceEntity>, SystemReferenceEntity> builder =
                new SetAttributeBuilder<>("systemRefIds", Set.class, SystemReferenceEntity.class);
            builder.setProperty(new Property<TrainSegmentEntity, Set<SystemReferenceEntity>>() {
                @Override public Set<SystemReferenceEntity> get(TrainSegmentEntity instance) {
                    return instance.systemRefIds;
                }
                @Override public void set(TrainSegmentEntity instance, Set<SystemReferenceEntity> value) {
                    instance.systemRefIds = value;
                }
            });
            builder.setPropertyName("systemRefIds");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$systemRefIds_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$systemRefIds_state = value;
                }
            });
            // Read-only with SAVE and DELETE cascading, like travellers. Its members follow
            // SystemReferenceEntity.TRAIN_SEGMENT.
            builder.setGenerated(false)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_MANY)
                .setMappedAttribute(new Supplier<Attribute>() {
                    @Override public Attribute get() {
                        return SystemReferenceEntity.TRAIN_SEGMENT;
                    }
                });
            SYSTEM_REF_IDS = builder.build();
        }
        /* SERVICE_REF_IDS */ {
            // The raw (Class) cast is needed because List.class is a Class of raw List and cannot
            // be typed as Class<List<String>> at compile time.
            AttributeBuilder<TrainSegmentEntity, List<String>> builder =
                new AttributeBuilder<>("serviceRefIds", (Class) List.class);
            builder.setProperty(new Property<TrainSegmentEntity, List<String>>() {
                @Override public List<String> get(TrainSegmentEntity instance) {
                    return instance.serviceRefIds;
                }
                @Override public void set(TrainSegmentEntity instance, List<String> value) {
                    instance.serviceRefIds = value;
                }
            });
            builder.setPropertyName("serviceRefIds");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$serviceRefIds_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$serviceRefIds_state = value;
                }
            });
            // The converter turns the list into one column value on write and back into a list on
            // read. This attribute is not a foreign key and has no cardinality.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setConverter(new ListToStringConverter());
            SERVICE_REF_IDS = builder.build();
        }
        /* CREATED_VIA_MAIL_PARSER_FLOW */ {
            // Registered with the primitive boolean.class while the attribute's value type is the
            // boxed Boolean; BooleanProperty below bridges the two.
            AttributeBuilder<TrainSegmentEntity, Boolean> builder =
                new AttributeBuilder<>("createdViaMailParserFlow", boolean.class);
            // BooleanProperty supplies primitive getBoolean and setBoolean alongside the boxed get
            // and set, so the value can move without boxing.
            builder.setProperty(new BooleanProperty<TrainSegmentEntity>() {
                @Override public Boolean get(TrainSegmentEntity instance) {
                    return instance.createdViaMailParserFlow;
                }
                @Override public void set(TrainSegmentEntity instance, Boolean value) {
                    // A null passed to the boxed setter is ignored, and the field keeps its
                    // previous value. Without this check, unboxing a null into the field would
                    // throw.
                    if (value != null) {
                        instance.createdViaMailParserFlow = value;
                    }
                }
                @Override public boolean getBoolean(TrainSegmentEntity instance) {
                    return instance.createdViaMailParserFlow;
                }
                @Override public void setBoolean(TrainSegmentEntity instance, boolean value) {
                    instance.createdViaMailParserFlow = value;
                }
            });
            builder.setPropertyName("createdViaMailParserFlow");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$createdViaMailParserFlow_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$createdViaMailParserFlow_state = value;
                }
            });
            // Nullable with a stored default of false. A row may lack the value, and on load the
            // null check above leaves the field unchanged rather than failing.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setDefaultValue("false");
            CREATED_VIA_MAIL_PARSER_FLOW = builder.build();
        }
        /* MANUALLY_CREATED */ {
            // Another flag on a primitive boolean.class, but unlike createdViaMailParserFlow it is
            // declared non-nullable and has no default value.
            AttributeBuilder<TrainSegmentEntity, Boolean> builder =
                new AttributeBuilder<>("manuallyCreated", boolean.class);
            builder.setProperty(new BooleanProperty<TrainSegmentEntity>() {
                @Override public Boolean get(TrainSegmentEntity instance) {
                    return instance.manuallyCreated;
                }
                @Override public void set(TrainSegmentEntity instance, Boolean value) {
                    instance.manuallyCreated = value;
                }
                @Override public boolean getBoolean(TrainSegmentEntity instance) {
                    return instance.manuallyCreated;
                }
                @Override public void setBoolean(TrainSegmentEntity instance, boolean value) {
                    instance.manuallyCreated = value;
                }
            });
            builder.setPropertyName("manuallyCreated");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$manuallyCreated_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$manuallyCreated_state = value;
                }
            });
            // Non-nullable, so each stored row carries an explicit value for this flag.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false);
            MANUALLY_CREATED = builder.build();
        }
        /* WEATHER_LAST_UPDATED_MILLIS_UTC */ {
            // Millisecond timestamp held as a primitive long. LongProperty offers both boxed and
            // primitive accessors for it.
            AttributeBuilder<TrainSegmentEntity, Long> builder =
                new AttributeBuilder<>("weatherLastUpdatedMillisUtc", long.class);
            builder.setProperty(new LongProperty<TrainSegmentEntity>() {
                @Override public Long get(TrainSegmentEntity instance) {
                    return instance.weatherLastUpdatedMillisUtc;
                }
                @Override public void set(TrainSegmentEntity instance, Long value) {
                    instance.weatherLastUpdatedMillisUtc = value;
                }
                @Override public long getLong(TrainSegmentEntity instance) {
                    return instance.weatherLastUpdatedMillisUtc;
                }
                @Override public void setLong(TrainSegmentEntity instance, long value) {
                    instance.weatherLastUpdatedMillisUtc = value;
                }
            });
            builder.setPropertyName("weatherLastUpdatedMillisUtc");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$weatherLastUpdatedMillisUtc_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$weatherLastUpdatedMillisUtc_state = value;
                }
            });
            // Non-nullable, so the column always holds a number; getWeatherLastUpdatedMillisUtc
            // returns it as a primitive long.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false);
            // buildNumeric produces the NumericAttribute type declared for
            // WEATHER_LAST_UPDATED_MILLIS_UTC.
            WEATHER_LAST_UPDATED_MILLIS_UTC = builder.buildNumeric();
        }
        /* HAS_DYNAMIC_BRANDING */ {
            // A third boolean flag, with primitive accessors through BooleanProperty and no null
            // check in the boxed setter.
            AttributeBuilder<TrainSegmentEntity, Boolean> builder =
                new AttributeBuilder<>("hasDynamicBranding", boolean.class);
            builder.setProperty(new BooleanProperty<TrainSegmentEntity>() {
                @Override public Boolean get(TrainSegmentEntity instance) {
                    return instance.hasDynamicBranding;
                }
                @Override public void set(TrainSegmentEntity instance, Boolean value) {
                    instance.hasDynamicBranding = value;
                }
                @Override public boolean getBoolean(TrainSegmentEntity instance) {
                    return instance.hasDynamicBranding;
                }
                @Override public void setBoolean(TrainSegmentEntity instance, boolean value) {
                    instance.hasDynamicBranding = value;
                }
            });
            builder.setPropertyName("hasDynamicBranding");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$hasDynamicBranding_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$hasDynamicBranding_state = value;
                }
            });
            // Non-nullable with no default set here, like manuallyCreated.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false);
            HAS_DYNAMIC_BRANDING = builder.build();
        }
        /* ID */ {
            // The key is typed as the boxed Integer, and its accessor pair uses plain Property
            // rather than IntProperty.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("id", Integer.class);
            builder.setProperty(new Property<TrainSegmentEntity, Integer>() {
                @Override public Integer get(TrainSegmentEntity instance) {
                    return instance.id;
                }
                @Override public void set(TrainSegmentEntity instance, Integer value) {
                    instance.id = value;
                }
            });
            builder.setPropertyName("id");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$id_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$id_state = value;
                }
            });
            // Key, generated and read-only: the database supplies the value, and the class exposes
            // getId but no setter.
            builder.setKey(true)
                .setGenerated(true)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false);
            // buildNumeric makes ID a NumericAttribute, so it can be used in numeric query
            // expressions like the other numeric constants.
            ID = builder.buildNumeric();
        }
        /* INDEX */ {
            // The column name is product_index while the property name set below stays index. The
            // schema and name-based queries use product_index; the field and the getters use
            // index.
            AttributeBuilder<TrainSegmentEntity, Integer> builder =
                new AttributeBuilder<>("product_index", int.class);
            builder.setProperty(new IntProperty<TrainSegmentEntity>() {
                @Override public Integer get(TrainSegmentEntity instance) {
                    return instance.index;
                }
                @Override public void set(TrainSegmentEntity instance, Integer value) {
                    // Same null check as createdViaMailParserFlow: a null value leaves index at
                    // its previous number.
                    if (value != null) {
                        instance.index = value;
                    }
                }
                @Override public int getInt(TrainSegmentEntity instance) {
                    return instance.index;
                }
                @Override public void setInt(TrainSegmentEntity instance, int value) {
                    // Primitive path used by setInt; it needs no null check because an int cannot
                    // be null.
                    instance.index = value;
                }
            });
            builder.setPropertyName("index");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$index_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$index_state = value;
                }
            });
            // Marked nullable even though the accessors are int-based; a null column value is
            // absorbed by the check in set.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            INDEX = builder.buildNumeric();
        }
        /* TITLE */ {
            // Free-text title held in the inherited title field, nullable and not unique.
            AttributeBuilder<TrainSegmentEntity, String> builder =
                new AttributeBuilder<>("title", String.class);
            builder.setProperty(new Property<TrainSegmentEntity, String>() {
                @Override public String get(TrainSegmentEntity instance) {
                    return instance.title;
                }
                @Override public void set(TrainSegmentEntity instance, String value) {
                    instance.title = value;
                }
            });
            builder.setPropertyName("title");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$title_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$title_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            // buildString yields the StringAttribute declared for TITLE; REF_ID, DESCRIPTION and
            // the train text fields are built the same way.
            TITLE = builder.buildString();
        }
        /* REF_ID */ {
            // Nullable, non-unique refId string, so several segments may share a value or have
            // none.
            AttributeBuilder<TrainSegmentEntity, String> builder =
                new AttributeBuilder<>("refId", String.class);
            builder.setProperty(new Property<TrainSegmentEntity, String>() {
                @Override public String get(TrainSegmentEntity instance) {
                    return instance.refId;
                }
                @Override public void set(TrainSegmentEntity instance, String value) {
                    instance.refId = value;
                }
            });
            builder.setPropertyName("refId");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$refId_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$refId_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            REF_ID = builder.buildString();
        }
        /* DESCRIPTION */ {
            // Nullable description text with the same rules as title.
            AttributeBuilder<TrainSegmentEntity, String> builder =
                new AttributeBuilder<>("description", String.class);
            builder.setProperty(new Property<TrainSegmentEntity, String>() {
                @Override public String get(TrainSegmentEntity instance) {
                    return instance.description;
                }
                @Override public void set(TrainSegmentEntity instance, String value) {
                    instance.description = value;
                }
            });
            builder.setPropertyName("description");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$description_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$description_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            DESCRIPTION = builder.buildString();
        }
        /* TYPE */ {
            // A ProductType enum column with no converter set here, so the library's own enum
            // handling decides how it is stored.
            AttributeBuilder<TrainSegmentEntity, ProductType> builder =
                new AttributeBuilder<>("type", ProductType.class);
            builder.setProperty(new Property<TrainSegmentEntity, ProductType>() {
                @Override public ProductType get(TrainSegmentEntity instance) {
                    return instance.type;
                }
                @Override public void set(TrainSegmentEntity instance, ProductType value) {
                    instance.type = value;
                }
            });
            builder.setPropertyName("type");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$type_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$type_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            TYPE = builder.build();
        }
        /* STATUS */ {
            // A ProductStatus enum column, built exactly like TYPE and also nullable.
            AttributeBuilder<TrainSegmentEntity, ProductStatus> builder =
                new AttributeBuilder<>("status", ProductStatus.class);
            builder.setProperty(new Property<TrainSegmentEntity, ProductStatus>() {
                @Override public ProductStatus get(TrainSegmentEntity instance) {
                    return instance.status;
                }
                @Override public void set(TrainSegmentEntity instance, ProductStatus value) {
                    instance.status = value;
                }
            });
            builder.setPropertyName("status");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$status_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$status_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            STATUS = builder.build();
        }
        /* TRAIN_NUMBER */ {
            // Nullable trainNumber string, stored as text, so any leading zeros or letters it
            // contains are kept.
            AttributeBuilder<TrainSegmentEntity, String> builder =
                new AttributeBuilder<>("trainNumber", String.class);
            builder.setProperty(new Property<TrainSegmentEntity, String>() {
                @Override public String get(TrainSegmentEntity instance) {
                    return instance.trainNumber;
                }
                @Override public void set(TrainSegmentEntity instance, String value) {
                    instance.trainNumber = value;
                }
            });
            builder.setPropertyName("trainNumber");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$trainNumber_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$trainNumber_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            TRAIN_NUMBER = builder.buildString();
        }
        /* TRAIN_TYPE_NAME */ {
            // Nullable trainTypeName string, independent of trainTypeCode; nothing here keeps the
            // two consistent.
            AttributeBuilder<TrainSegmentEntity, String> builder =
                new AttributeBuilder<>("trainTypeName", String.class);
            builder.setProperty(new Property<TrainSegmentEntity, String>() {
                @Override public String get(TrainSegmentEntity instance) {
                    return instance.trainTypeName;
                }
                @Override public void set(TrainSegmentEntity instance, String value) {
                    instance.trainTypeName = value;
                }
            });
            builder.setPropertyName("trainTypeName");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$trainTypeName_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$trainTypeName_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            TRAIN_TYPE_NAME = builder.buildString();
        }
        /* CONFIRMATION_NUMBER */ {
            // Nullable, non-unique confirmationNumber, so two segments may hold the same value.
            AttributeBuilder<TrainSegmentEntity, String> builder =
                new AttributeBuilder<>("confirmationNumber", String.class);
            builder.setProperty(new Property<TrainSegmentEntity, String>() {
                @Override public String get(TrainSegmentEntity instance) {
                    return instance.confirmationNumber;
                }
                @Override public void set(TrainSegmentEntity instance, String value) {
                    instance.confirmationNumber = value;
                }
            });
            builder.setPropertyName("confirmationNumber");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$confirmationNumber_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$confirmationNumber_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            CONFIRMATION_NUMBER = builder.buildString();
        }
        /* TRAIN_TYPE_CODE */ {
            // Nullable trainTypeCode string, stored apart from trainTypeName.
            AttributeBuilder<TrainSegmentEntity, String> builder =
                new AttributeBuilder<>("trainTypeCode", String.class);
            builder.setProperty(new Property<TrainSegmentEntity, String>() {
                @Override public String get(TrainSegmentEntity instance) {
                    return instance.trainTypeCode;
                }
                @Override public void set(TrainSegmentEntity instance, String value) {
                    instance.trainTypeCode = value;
                }
            });
            builder.setPropertyName("trainTypeCode");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$trainTypeCode_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$trainTypeCode_state = value;
                }
            });
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
            TRAIN_TYPE_CODE = builder.buildString();
        }
        /* DURATION_MINUTES */ {
            // Whole minutes held as a primitive long through LongProperty.
            AttributeBuilder<TrainSegmentEntity, Long> builder =
                new AttributeBuilder<>("durationMinutes", long.class);
            builder.setProperty(new LongProperty<TrainSegmentEntity>() {
                @Override public Long get(TrainSegmentEntity instance) {
                    return instance.durationMinutes;
                }
                @Override public void set(TrainSegmentEntity instance, Long value) {
                    instance.durationMinutes = value;
                }
                @Override public long getLong(TrainSegmentEntity instance) {
                    return instance.durationMinutes;
                }
                @Override public void setLong(TrainSegmentEntity instance, long value) {
                    instance.durationMinutes = value;
                }
            });
            builder.setPropertyName("durationMinutes");
            builder.setPropertyState(new Property<TrainSegmentEntity, PropertyState>() {
                @Override public PropertyState get(TrainSegmentEntity instance) {
                    return instance.$durationMinutes_state;
                }
                @Override public void set(TrainSegmentEntity instance, PropertyState value) {
                    instance.$durationMinutes_state = value;
                }
            });
            // Non-nullable, so every stored row has a duration value, which getDurationMinutes
            // returns as a primitive long.
            builder.setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false);
            DURATION_MINUTES = builder.buildNumeric();
        }
        /* $TYPE */ {
            // Factory the library calls to create an empty TrainSegmentEntity, for example before
            // filling it from a query row; each new instance builds its own $proxy.
            Supplier<TrainSegmentEntity> factory = new Supplier<TrainSegmentEntity>() {
                @Override public TrainSegmentEntity get() {
                    return new TrainSegmentEntity();
                }
            };
            // Lets the library fetch the proxy of any instance it holds, so library-side reads and
            // writes share the state that the public accessors update.
            Function<TrainSegmentEntity, EntityProxy<TrainSegmentEntity>> provider;
            provider = new Function<TrainSegmentEntity, EntityProxy<TrainSegmentEntity>>() {
                @Override public EntityProxy<TrainSegmentEntity> apply(TrainSegmentEntity instance) {
                    return instance.$proxy;
                }
            };
            // Names the type TrainSegmentEntity in the metadata and binds it to this class.
            TypeBuilder<TrainSegmentEntity> builder =
                new TypeBuilder<>(TrainSegmentEntity.class, "TrainSegmentEntity");
            // Cacheable and mutable, neither a view nor stateless. Instances keep per-attribute
            // state in their $..._state slots and may be held in the entity cache.
            // AbstractTrainSegmentEntity is recorded as the base type.
            builder.setBaseType(AbstractTrainSegmentEntity.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(factory)
                .setProxyProvider(provider);
            // The 27 attributes passed to addAttribute match the 27 $..._state slots, while the
            // seven *_ID key expressions go in through addExpression. Each foreign-key column
            // therefore appears as a field mapping only once, through its entity-valued attribute.
            builder.addAttribute(WEATHER_LAST_UPDATED_MILLIS_UTC)
                .addAttribute(END_DATE)
                .addAttribute(TRAVELLERS)
                .addAttribute(OWNER)
                .addAttribute(STATUS)
                .addAttribute(FROM_LOCATION)
                .addAttribute(DESCRIPTION)
                .addAttribute(DURATION_MINUTES)
                .addAttribute(TRAIN_TYPE_CODE)
                .addAttribute(TRAVEL_AGENCY)
                .addAttribute(ID)
                .addAttribute(INDEX)
                .addAttribute(TYPE)
                .addAttribute(CONFIRMATION_NUMBER)
                .addAttribute(HAS_DYNAMIC_BRANDING)
                .addAttribute(SERVICE_REF_IDS)
                .addAttribute(START_DATE)
                .addAttribute(TRAIN_TYPE_NAME)
                .addAttribute(TRAIN_NUMBER)
                .addAttribute(COMPANY)
                .addAttribute(MANUALLY_CREATED)
                .addAttribute(LIST_WEATHER_FORECAST)
                .addAttribute(SYSTEM_REF_IDS)
                .addAttribute(CREATED_VIA_MAIL_PARSER_FLOW)
                .addAttribute(TO_LOCATION)
                .addAttribute(TITLE)
                .addAttribute(REF_ID)
                .addExpression(TO_LOCATION_ID)
                .addExpression(FROM_LOCATION_ID)
                .addExpression(TRAVEL_AGENCY_ID)
                .addExpression(START_DATE_ID)
                .addExpression(END_DATE_ID)
                .addExpression(COMPANY_ID)
                .addExpression(OWNER_ID);
            // Must stay after every attribute block, because each addAttribute call above reads a
            // static constant that would still be null if this block ran earlier.
            $TYPE = builder.build();
        }
    }

    /**
     * Created for each instance against $TYPE, which the static block has finished building before
     * any constructor runs. It is transient, so Java serialization skips it.
     */
    private final transient EntityProxy<TrainSegmentEntity> $proxy =
        new EntityProxy<>(this, $TYPE);
    /**
     * One slot per attribute where the proxy records that attribute's PropertyState; each slot is
     * reached only through the state accessor registered in the matching builder.
     */
    private PropertyState $startDate_state;
    private PropertyState $endDate_state;
    private PropertyState $toLocation_state;
    private PropertyState $fromLocation_state;
    private PropertyState $company_state;
    private PropertyState $owner_state;
    private PropertyState $travellers_state;
    private PropertyState $travelAgency_state;
    private PropertyState $listWeatherForecast_state;
    private PropertyState $systemRefIds_state;
    private PropertyState $serviceRefIds_state;
    private PropertyState $createdViaMailParserFlow_state;
    private PropertyState $manuallyCreated_state;
    private PropertyState $weatherLastUpdatedMillisUtc_state;
    private PropertyState $hasDynamicBranding_state;
    private PropertyState $id_state;
    private PropertyState $index_state;
    private PropertyState $title_state;
    private PropertyState $refId_state;
    private PropertyState $description_state;
    private PropertyState $type_state;
    private PropertyState $status_state;
    private PropertyState $trainNumber_state;
    private PropertyState $trainTypeName_state;
    private PropertyState $confirmationNumber_state;
    private PropertyState $trainTypeCode_state;
    private PropertyState $durationMinutes_state;

    /**
     * Reading through the proxy lets it check $startDate_state before returning the inherited
     * field's value.
     */
    public DateTimeEntity getStartDate() {
        return $proxy.get(START_DATE);
    }
    /**
     * Writing through the proxy rather than the field lets it update $startDate_state, so the
     * change can be picked up when the entity is saved.
     */
    public void setStartDate(DateTimeEntity startDate) {
        $proxy.set(START_DATE, startDate);
    }

    /**
     * The end-date getter follows the same proxy path as getStartDate.
     */
    public DateTimeEntity getEndDate() {
        return $proxy.get(END_DATE);
    }
    public void setEndDate(DateTimeEntity endDate) {
        $proxy.set(END_DATE, endDate);
    }

    /**
     * Returns the LocationEntity held through TO_LOCATION, or null, since the column is nullable.
     */
    public LocationEntity getToLocation() {
        return $proxy.get(TO_LOCATION);
    }
    public void setToLocation(LocationEntity toLocation) {
        $proxy.set(TO_LOCATION, toLocation);
    }

    public LocationEntity getFromLocation() {
        return $proxy.get(FROM_LOCATION);
    }
    public void setFromLocation(LocationEntity fromLocation) {
        $proxy.set(FROM_LOCATION, fromLocation);
    }

    public CompanyEntity getCompany() {
        return $proxy.get(COMPANY);
    }
    public void setCompany(CompanyEntity company) {
        $proxy.set(COMPANY, company);
    }

    /**
     * Returns the owning trip, which is null once that trip has been deleted under the SET_NULL
     * rule.
     */
    public TripDetailsEntity getOwner() {
        return $proxy.get(OWNER);
    }
    /**
     * Sets the owning side of the TripDetailsEntity.TRAIN_SEGMENTS relation. Saving the segment
     * cascades a save to the trip, but not a delete.
     */
    public void setOwner(TripDetailsEntity owner) {
        $proxy.set(OWNER, owner);
    }

    /**
     * No setter because the attribute is read-only. The list holds the travellers whose
     * TRAIN_SEGMENT points here.
     */
    public List<TrainTravellerEntity> getTravellers() {
        return $proxy.get(TRAVELLERS);
    }

    public TravelAgencyEntity getTravelAgency() {
        return $proxy.get(TRAVEL_AGENCY);
    }
    public void setTravelAgency(TravelAgencyEntity travelAgency) {
        $proxy.set(TRAVEL_AGENCY, travelAgency);
    }

    /**
     * No setter; the list holds the forecast rows whose TRAIN_SEGMENT points at this segment.
     */
    public List<FlatDayWeatherForecastEntity> getListWeatherForecast() {
        return $proxy.get(LIST_WEATHER_FORECAST);
    }

    /**
     * No setter; the set holds the SystemReferenceEntity rows that refer back to this segment.
     */
    public Set<SystemReferenceEntity> getSystemRefIds() {
        return $proxy.get(SYSTEM_REF_IDS);
    }

    /**
     * After a load, the list is whatever ListToStringConverter rebuilt from the single stored
     * column.
     */
    public List<String> getServiceRefIds() {
        return $proxy.get(SERVICE_REF_IDS);
    }
    /**
     * The whole list is written as one attribute value, so changing it means replacing the list
     * through this setter.
     */
    public void setServiceRefIds(List<String> serviceRefIds) {
        $proxy.set(SERVICE_REF_IDS, serviceRefIds);
    }

    /**
     * The proxy hands back a boxed Boolean, which is unboxed for the primitive return type.
     */
    public boolean isCreatedViaMailParserFlow() {
        return $proxy.get(CREATED_VIA_MAIL_PARSER_FLOW);
    }
    /**
     * The primitive argument is boxed for $proxy.set.
     */
    public void setCreatedViaMailParserFlow(boolean createdViaMailParserFlow) {
        $proxy.set(CREATED_VIA_MAIL_PARSER_FLOW, createdViaMailParserFlow);
    }

    public boolean isManuallyCreated() {
        return $proxy.get(MANUALLY_CREATED);
    }
    public void setManuallyCreated(boolean manuallyCreated) {
        $proxy.set(MANUALLY_CREATED, manuallyCreated);
    }

    /**
     * Returns milliseconds; the column is non-nullable, and the proxy's boxed Long is unboxed
     * here.
     */
    public long getWeatherLastUpdatedMillisUtc() {
        return $proxy.get(WEATHER_LAST_UPDATED_MILLIS_UTC);
    }
    public void setWeatherLastUpdatedMillisUtc(long weatherLastUpdatedMillisUtc) {
        $proxy.set(WEATHER_LAST_UPDATED_MILLIS_UTC, weatherLastUpdatedMillisUtc);
    }

    public boolean isHasDynamicBranding() {
        return $proxy.get(HAS_DYNAMIC_BRANDING);
    }
    public void setHasDynamicBranding(boolean hasDynamicBranding) {
        $proxy.set(HAS_DYNAMIC_BRANDING, hasDynamicBranding);
    }

    /**
     * The only accessor for the generated key; there is no setter because the ID attribute is
     * read-only.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * Reads the value held in the product_index column through INDEX, unboxed to int.
     */
    public int getIndex() {
        return $proxy.get(INDEX);
    }
    /**
     * Stores through the proxy; the value goes into the product_index column on save.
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

    /**
     * Returns the ProductType held through TYPE, which may be null.
     */
    public ProductType getType() {
        return $proxy.get(TYPE);
    }
    public void setType(ProductType type) {
        $proxy.set(TYPE, type);
    }

    /**
     * Returns the ProductStatus held through STATUS, which may be null.
     */
    public ProductStatus getStatus() {
        return $proxy.get(STATUS);
    }
    public void setStatus(ProductStatus status) {
        $proxy.set(STATUS, status);
    }

    public String getTrainNumber() {
        return $proxy.get(TRAIN_NUMBER);
    }
    public void setTrainNumber(String trainNumber) {
        $proxy.set(TRAIN_NUMBER, trainNumber);
    }

    public String getTrainTypeName() {
        return $proxy.get(TRAIN_TYPE_NAME);
    }
    public void setTrainTypeName(String trainTypeName) {
        $proxy.set(TRAIN_TYPE_NAME, trainTypeName);
    }

    public String getConfirmationNumber() {
        return $proxy.get(CONFIRMATION_NUMBER);
    }
    public void setConfirmationNumber(String confirmationNumber) {
        $proxy.set(CONFIRMATION_NUMBER, confirmationNumber);
    }

    public String getTrainTypeCode() {
        return $proxy.get(TRAIN_TYPE_CODE);
    }
    public void setTrainTypeCode(String trainTypeCode) {
        $proxy.set(TRAIN_TYPE_CODE, trainTypeCode);
    }

    /**
     * Reads the non-nullable duration through the proxy and unboxes it to long.
     */
    public long getDurationMinutes() {
        return $proxy.get(DURATION_MINUTES);
    }
    public void setDurationMinutes(long durationMinutes) {
        $proxy.set(DURATION_MINUTES, durationMinutes);
    }

    /**
     * Equal only to another TrainSegmentEntity whose proxy compares equal to this one's, so the
     * comparison rule belongs to EntityProxy.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrainSegmentEntity && ((TrainSegmentEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Takes the hash from the same proxy that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text comes from the proxy rather than being built here from the fields.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
