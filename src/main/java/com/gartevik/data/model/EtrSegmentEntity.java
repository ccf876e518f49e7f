/*
 * Maps one segment record to a relational table through requery metadata: each column or relation
 * gets a static attribute object whose Property callbacks read and write a backing field and a
 * matching PropertyState field. Each foreign-key relation (dates, locations, provider company,
 * travel agency and owning TripDetailsEntity) is described twice: once as an integer column
 * expression and once as the object-valued attribute. The public getters and setters go through
 * the per-instance EntityProxy, which uses those attribute objects to reach the fields and their
 * states. All attributes and expressions are registered in the static $TYPE, which also supplies
 * the factory and the route from an entity to its proxy. Equality, hashing and the text form come
 * from the proxy.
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
 * The Property callbacks below assign fields such as startDate, index and title that this class
 * does not declare itself, so they are inherited from AbstractEtrSegmentEntity. Renaming them
 * there, or making them private, breaks every callback that touches them.
 */
public class EtrSegmentEntity extends AbstractEtrSegmentEntity implements Persistable {
	/**
	 * Integer view of the startDate foreign-key column, with no Property callbacks, so queries can
	 * compare the stored id without touching a DateTimeEntity object; it is registered with
	 * addExpression rather than addAttribute. Deleting the referenced date row is not propagated
	 * here (NO_ACTION), key updates cascade, and saving or deleting the segment cascades to the
	 * date.
	 */
	public static final QueryExpression<Integer> START_DATE_ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("startDate", Integer.class)
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(true)
			.setUnique(false)
			.setForeignKey(true)
			.setReferencedClass(DateTimeEntity.class)
			.setReferencedAttribute(new Supplier<Attribute>() {

				// The referenced key is handed over through a Supplier, so DateTimeEntity.ID is
				// read only when the metadata asks for it, not while this class's static fields
				// are being initialised. Every referenced and mapped attribute below uses the same
				// pattern.
				@Override
				public Attribute get() {
					return DateTimeEntity.ID;
				}
			})
			.setDeleteAction(ReferentialAction.NO_ACTION)
			.setUpdateAction(ReferentialAction.CASCADE)
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.build();

	/**
	 * Object-valued side of the same startDate column, with ONE_TO_ONE cardinality and the same
	 * referential and cascade rules as START_DATE_ID. Keep the two definitions in step when
	 * changing either one.
	 */
	public static final QueryAttribute<EtrSegmentEntity, DateTimeEntity> START_DATE
			= new AttributeBuilder<EtrSegmentEntity, DateTimeEntity>("startDate", DateTimeEntity.class)
			.setProperty(new Property<EtrSegmentEntity, DateTimeEntity>() {

				// The proxy calls these callbacks, not user code. They read and assign the raw
				// field and do nothing else, which is why getStartDate and setStartDate go through
				// $proxy instead of using them.
				@Override
				public DateTimeEntity get(EtrSegmentEntity entity) {
					return entity.startDate;
				}

				@Override
				public void set(EtrSegmentEntity entity, DateTimeEntity value) {
					entity.startDate = value;
				}
			})
			.setPropertyName("startDate")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				// Reads and writes the state slot declared at the end of the class; the proxy
				// keeps there whether startDate has been loaded or modified.
				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$startDate_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$startDate_state = value;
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.setCardinality(Cardinality.ONE_TO_ONE)
			.build();

	/**
	 * Same shape as START_DATE_ID but for the endDate column, also pointing at DateTimeEntity.ID,
	 * so a segment holds two independent date references.
	 */
	public static final QueryExpression<Integer> END_DATE_ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("endDate", Integer.class)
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.build();

	/**
	 * ONE_TO_ONE link to the end DateTimeEntity. Because of CascadeAction.SAVE and DELETE, saving
	 * the segment through requery also saves this date, and deleting the segment also deletes it.
	 */
	public static final QueryAttribute<EtrSegmentEntity, DateTimeEntity> END_DATE
			= new AttributeBuilder<EtrSegmentEntity, DateTimeEntity>("endDate", DateTimeEntity.class)
			.setProperty(new Property<EtrSegmentEntity, DateTimeEntity>() {

				@Override
				public DateTimeEntity get(EtrSegmentEntity entity) {
					return entity.endDate;
				}

				@Override
				public void set(EtrSegmentEntity entity, DateTimeEntity value) {
					entity.endDate = value;
				}
			})
			.setPropertyName("endDate")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$endDate_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$endDate_state = value;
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.setCardinality(Cardinality.ONE_TO_ONE)
			.build();

	/**
	 * Integer column for the general location, referencing LocationEntity.ID. The location,
	 * startLocation and endLocation columns all reference the same table with identical rules.
	 */
	public static final QueryExpression<Integer> LOCATION_ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("location", Integer.class)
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.build();

	/**
	 * Object attribute for location, backed by the location field and the $location_state slot. It
	 * cascades SAVE and DELETE the same way as the date links.
	 */
	public static final QueryAttribute<EtrSegmentEntity, LocationEntity> LOCATION
			= new AttributeBuilder<EtrSegmentEntity, LocationEntity>("location", LocationEntity.class)
			.setProperty(new Property<EtrSegmentEntity, LocationEntity>() {

				@Override
				public LocationEntity get(EtrSegmentEntity entity) {
					return entity.location;
				}

				@Override
				public void set(EtrSegmentEntity entity, LocationEntity value) {
					entity.location = value;
				}
			})
			.setPropertyName("location")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$location_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$location_state = value;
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.setCardinality(Cardinality.ONE_TO_ONE)
			.build();

	/**
	 * Foreign-key column for the start location; it is a separate column from location even though
	 * both point at LocationEntity.ID.
	 */
	public static final QueryExpression<Integer> START_LOCATION_ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("startLocation", Integer.class)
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.build();

	/**
	 * ONE_TO_ONE start-location link. Deleting a segment also deletes this LocationEntity through
	 * the DELETE cascade.
	 */
	public static final QueryAttribute<EtrSegmentEntity, LocationEntity> START_LOCATION
			= new AttributeBuilder<EtrSegmentEntity, LocationEntity>("startLocation", LocationEntity.class)
			.setProperty(new Property<EtrSegmentEntity, LocationEntity>() {

				@Override
				public LocationEntity get(EtrSegmentEntity entity) {
					return entity.startLocation;
				}

				@Override
				public void set(EtrSegmentEntity entity, LocationEntity value) {
					entity.startLocation = value;
				}
			})
			.setPropertyName("startLocation")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$startLocation_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.setCardinality(Cardinality.ONE_TO_ONE)
			.build();

	/**
	 * Foreign-key column for the end location, again referencing LocationEntity.ID with NO_ACTION
	 * on delete and CASCADE on update.
	 */
	public static final QueryExpression<Integer> END_LOCATION_ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("endLocation", Integer.class)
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.build();

	/**
	 * ONE_TO_ONE end-location link, backed by endLocation and $endLocation_state.
	 */
	public static final QueryAttribute<EtrSegmentEntity, LocationEntity> END_LOCATION
			= new AttributeBuilder<EtrSegmentEntity, LocationEntity>("endLocation", LocationEntity.class)
			.setProperty(new Property<EtrSegmentEntity, LocationEntity>() {

				@Override
				public LocationEntity get(EtrSegmentEntity entity) {
					return entity.endLocation;
				}

				@Override
				public void set(EtrSegmentEntity entity, LocationEntity value) {
					entity.endLocation = value;
				}
			})
			.setPropertyName("endLocation")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$endLocation_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.setCardinality(Cardinality.ONE_TO_ONE)
			.build();

	/**
	 * Foreign key into CompanyEntity.ID. As with the other NO_ACTION links, removing the company
	 * row does not change this column through the referential action.
	 */
	public static final QueryExpression<Integer> PROVIDER_ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("provider", Integer.class)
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.build();

	/**
	 * ONE_TO_ONE link to the provider company. Saving or deleting a segment cascades to the
	 * company as well, because both SAVE and DELETE are listed.
	 */
	public static final QueryAttribute<EtrSegmentEntity, CompanyEntity> PROVIDER
			= new AttributeBuilder<EtrSegmentEntity, CompanyEntity>("provider", CompanyEntity.class)
			.setProperty(new Property<EtrSegmentEntity, CompanyEntity>() {

				@Override
				public CompanyEntity get(EtrSegmentEntity entity) {
					return entity.provider;
				}

				@Override
				public void set(EtrSegmentEntity entity, CompanyEntity value) {
					entity.provider = value;
				}
			})
			.setPropertyName("provider")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$provider_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.setCardinality(Cardinality.ONE_TO_ONE)
			.build();

	/**
	 * Differs from the other foreign keys in three ways. Deleting the referenced TripDetailsEntity
	 * sets this column to null (SET_NULL). Only SAVE cascades, so deleting a segment leaves its
	 * trip in place. The column is mapped to TripDetailsEntity.ETR_SEGMENTS, the collection on the
	 * trip side.
	 */
	public static final QueryExpression<Integer> OWNER_ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("owner", Integer.class)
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

				// Names the inverse collection on TripDetailsEntity. It is read through a Supplier
				// for the same reason as the referenced key.
				@Override
				public Attribute get() {
					return TripDetailsEntity.ETR_SEGMENTS;
				}
			})
			.build();

	/**
	 * MANY_TO_ONE: many segments can point at one TripDetailsEntity, whose ETR_SEGMENTS attribute
	 * is named as the mapped side. When either side of this pairing is renamed or restructured,
	 * the other must follow.
	 */
	public static final QueryAttribute<EtrSegmentEntity, TripDetailsEntity> OWNER
			= new AttributeBuilder<EtrSegmentEntity, TripDetailsEntity>("owner", TripDetailsEntity.class)
			.setProperty(new Property<EtrSegmentEntity, TripDetailsEntity>() {

				@Override
				public TripDetailsEntity get(EtrSegmentEntity entity) {
					return entity.owner;
				}

				@Override
				public void set(EtrSegmentEntity entity, TripDetailsEntity value) {
					entity.owner = value;
				}
			})
			.setPropertyName("owner")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$owner_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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

				// Same mapped attribute as on OWNER_ID; the two definitions must name the same
				// inverse collection.
				@Override
				public Attribute get() {
					return TripDetailsEntity.ETR_SEGMENTS;
				}
			})
			.build();

	/**
	 * Foreign key into TravelAgencyEntity.ID with the same NO_ACTION, update-CASCADE, SAVE and
	 * DELETE rules as the location and date links.
	 */
	public static final QueryExpression<Integer> TRAVEL_AGENCY_ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("travelAgency", Integer.class)
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(true)
			.setUnique(false)
			.setForeignKey(true)
			.setReferencedClass(TravelAgencyEntity.class)
			.setReferencedAttribute(new Supplier<Attribute>() {

				@Override
				public Attribute get() {
					return TravelAgencyEntity.ID;
				}
			})
			.setDeleteAction(ReferentialAction.NO_ACTION)
			.setUpdateAction(ReferentialAction.CASCADE)
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.build();

	/**
	 * ONE_TO_ONE travel-agency link. Deleting the segment also deletes the agency row through the
	 * DELETE cascade.
	 */
	public static final QueryAttribute<EtrSegmentEntity, TravelAgencyEntity> TRAVEL_AGENCY
			= new AttributeBuilder<EtrSegmentEntity, TravelAgencyEntity>("travelAgency", TravelAgencyEntity.class)
			.setProperty(new Property<EtrSegmentEntity, TravelAgencyEntity>() {

				@Override
				public TravelAgencyEntity get(EtrSegmentEntity entity) {
					return entity.travelAgency;
				}

				@Override
				public void set(EtrSegmentEntity entity, TravelAgencyEntity value) {
					entity.travelAgency = value;
				}
			})
			.setPropertyName("travelAgency")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$travelAgency_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$travelAgency_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(true)
			.setUnique(false)
			.setForeignKey(true)
			.setReferencedClass(TravelAgencyEntity.class)
			.setReferencedAttribute(new Supplier<Attribute>() {

				@Override
				public Attribute get() {
					return TravelAgencyEntity.ID;
				}
			})
			.setDeleteAction(ReferentialAction.NO_ACTION)
			.setUpdateAction(ReferentialAction.CASCADE)
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.setCardinality(Cardinality.ONE_TO_ONE)
			.build();

	/**
	 * Goes through the proxy, which uses the START_DATE Property and its state slot, rather than
	 * returning the field. Every getter and setter in this class follows the same route.
	 */
	public DateTimeEntity getStartDate() {
		return $proxy.get(START_DATE);
	}

	/**
	 * Setting through the proxy lets it mark startDate as modified, so the next update writes the
	 * new reference. Assigning the field directly would skip that bookkeeping.
	 */
	public void setStartDate(DateTimeEntity startDate) {
		$proxy.set(START_DATE, startDate);
	}

	public DateTimeEntity getEndDate() {
		return $proxy.get(END_DATE);
	}

	public void setEndDate(DateTimeEntity endDate) {
		$proxy.set(END_DATE, endDate);
	}

	public LocationEntity getLocation() {
		return $proxy.get(LOCATION);
	}

	public void setLocation(LocationEntity location) {
		$proxy.set(LOCATION, location);
	}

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

	public CompanyEntity getProvider() {
		return $proxy.get(PROVIDER);
	}

	public void setProvider(CompanyEntity provider) {
		$proxy.set(PROVIDER, provider);
	}

	/**
	 * Returns the owning trip. After the referenced trip row is deleted, SET_NULL clears the
	 * column, so this can return null for a segment whose trip is gone.
	 */
	public TripDetailsEntity getOwner() {
		return $proxy.get(OWNER);
	}

	public void setOwner(TripDetailsEntity owner) {
		$proxy.set(OWNER, owner);
	}

	public TravelAgencyEntity getTravelAgency() {
		return $proxy.get(TRAVEL_AGENCY);
	}

	public void setTravelAgency(TravelAgencyEntity travelAgency) {
		$proxy.set(TRAVEL_AGENCY, travelAgency);
	}

	/**
	 * The weather list has no setter because LIST_WEATHER_FORECAST is read-only. It is filled from
	 * forecast rows whose ETR_SEGMENT points back at this segment.
	 */
	public List<FlatDayWeatherForecastEntity> getListWeatherForecast() {
		return $proxy.get(LIST_WEATHER_FORECAST);
	}

	/**
	 * Also getter-only for the same reason. Unlike the weather forecasts, these references cascade
	 * DELETE, so requery removes them with the segment.
	 */
	public Set<SystemReferenceEntity> getSystemRefIds() {
		return $proxy.get(SYSTEM_REF_IDS);
	}

	/**
	 * The list is passed through ListToStringConverter for storage instead of being mapped to
	 * child rows, so there is no join on its elements.
	 */
	public List<String> getServiceRefIds() {
		return $proxy.get(SERVICE_REF_IDS);
	}

	/**
	 * Replacing the list through the proxy marks serviceRefIds as modified. Whether a change made
	 * inside the list is noticed depends on the proxy, not on this class.
	 */
	public void setServiceRefIds(List<String> serviceRefIds) {
		$proxy.set(SERVICE_REF_IDS, serviceRefIds);
	}

	/**
	 * Unboxes the Boolean returned by the proxy. The column is nullable with a declared default of
	 * false.
	 */
	public boolean isCreatedViaMailParserFlow() {
		return $proxy.get(CREATED_VIA_MAIL_PARSER_FLOW);
	}

	public void setCreatedViaMailParserFlow(boolean createdViaMailParserFlow) {
		$proxy.set(CREATED_VIA_MAIL_PARSER_FLOW, createdViaMailParserFlow);
	}

	/**
	 * Non-nullable boolean column; the method unboxes the proxy's Boolean result.
	 */
	public boolean isManuallyCreated() {
		return $proxy.get(MANUALLY_CREATED);
	}

	public void setManuallyCreated(boolean manuallyCreated) {
		$proxy.set(MANUALLY_CREATED, manuallyCreated);
	}

	/**
	 * Non-null long column. No time-zone or unit conversion happens on either the read or the
	 * write path; the value is stored as given.
	 */
	public long getWeatherLastUpdatedMillisUtc() {
		return $proxy.get(WEATHER_LAST_UPDATED_MILLIS_UTC);
	}

	public void setWeatherLastUpdatedMillisUtc(long weatherLastUpdatedMillisUtc) {
		$proxy.set(WEATHER_LAST_UPDATED_MILLIS_UTC, weatherLastUpdatedMillisUtc);
	}

	/**
	 * Non-nullable flag read through the HAS_DYNAMIC_BRANDING attribute's BooleanProperty.
	 */
	public boolean isHasDynamicBranding() {
		return $proxy.get(HAS_DYNAMIC_BRANDING);
	}

	public void setHasDynamicBranding(boolean hasDynamicBranding) {
		$proxy.set(HAS_DYNAMIC_BRANDING, hasDynamicBranding);
	}

	/**
	 * There is no setId: ID is a generated, read-only key, so the store supplies the value and the
	 * proxy writes it back through the ID Property's set callback.
	 */
	public Integer getId() {
		return $proxy.get(ID);
	}

	/**
	 * Backed by the column product_index, not index. Queries must use the INDEX attribute rather
	 * than a column name of index.
	 */
	public int getIndex() {
		return $proxy.get(INDEX);
	}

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
	 * Returns the ProductType held in the type field; the attribute declares no converter.
	 */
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

	/**
	 * Non-nullable long; the method unboxes the proxy's Long result.
	 */
	public long getDurationMinutes() {
		return $proxy.get(DURATION_MINUTES);
	}

	public void setDurationMinutes(long durationMinutes) {
		$proxy.set(DURATION_MINUTES, durationMinutes);
	}

	public String getConfirmationNumber() {
		return $proxy.get(CONFIRMATION_NUMBER);
	}

	public void setConfirmationNumber(String confirmationNumber) {
		$proxy.set(CONFIRMATION_NUMBER, confirmationNumber);
	}

	/**
	 * ONE_TO_MANY collection whose foreign key is FlatDayWeatherForecastEntity.ETR_SEGMENT on the
	 * forecast rows. Only SAVE cascades: saving the segment saves its forecasts, but deleting it
	 * does not delete them through requery. The raw List.class cast is needed because a class
	 * literal cannot carry the element type.
	 */
	public static final Attribute<EtrSegmentEntity, List<FlatDayWeatherForecastEntity>> LIST_WEATHER_FORECAST
			= new ListAttributeBuilder<EtrSegmentEntity, List<FlatDayWeatherForecastEntity>, FlatDayWeatherForecastEntity>("listWeatherForecast", (Class) List.class, FlatDayWeatherForecastEntity.class)
			.setProperty(new Property<EtrSegmentEntity, List<FlatDayWeatherForecastEntity>>() {

				@Override
				public List<FlatDayWeatherForecastEntity> get(EtrSegmentEntity entity) {
					return entity.listWeatherForecast;
				}

				@Override
				public void set(EtrSegmentEntity entity, List<FlatDayWeatherForecastEntity> value) {
					entity.listWeatherForecast = value;
				}
			})
			.setPropertyName("listWeatherForecast")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$listWeatherForecast_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$listWeatherForecast_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(true)
			.setLazy(false)
			.setNullable(true)
			.setUnique(false)
			.setCascadeAction(CascadeAction.SAVE)
			.setCardinality(Cardinality.ONE_TO_MANY)
			.setMappedAttribute(new Supplier<Attribute>() {

				@Override
				public Attribute get() {
					return FlatDayWeatherForecastEntity.ETR_SEGMENT;
				}
			})
			.build();

	/**
	 * Set-valued ONE_TO_MANY mapped by SystemReferenceEntity.ETR_SEGMENT, read-only like the
	 * weather list. It cascades both SAVE and DELETE, so references are saved and removed together
	 * with their segment.
	 */
	public static final Attribute<EtrSegmentEntity, Set<SystemReferenceEntity>> SYSTEM_REF_IDS
			= new SetAttributeBuilder<EtrSegmentEntity, Set<SystemReferenceEntity>, SystemReferenceEntity>("systemRefIds", (Class) Set.class, SystemReferenceEntity.class)
			.setProperty(new Property<EtrSegmentEntity, Set<SystemReferenceEntity>>() {

				@Override
				public Set<SystemReferenceEntity> get(EtrSegmentEntity entity) {
					return entity.systemRefIds;
				}

				@Override
				public void set(EtrSegmentEntity entity, Set<SystemReferenceEntity> value) {
					entity.systemRefIds = value;
				}
			})
			.setPropertyName("systemRefIds")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$systemRefIds_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$systemRefIds_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(true)
			.setLazy(false)
			.setNullable(true)
			.setUnique(false)
			.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
			.setCardinality(Cardinality.ONE_TO_MANY)
			.setMappedAttribute(new Supplier<Attribute>() {

				@Override
				public Attribute get() {
					return SystemReferenceEntity.ETR_SEGMENT;
				}
			})
			.build();

	/**
	 * Plain column attribute, not a relation: there is no cardinality or mapped attribute. The
	 * converter turns the List<String> into a storable value and back.
	 */
	public static final QueryAttribute<EtrSegmentEntity, List<String>> SERVICE_REF_IDS
			= new AttributeBuilder<EtrSegmentEntity, List<String>>("serviceRefIds", (Class) List.class)
			.setProperty(new Property<EtrSegmentEntity, List<String>>() {

				@Override
				public List<String> get(EtrSegmentEntity entity) {
					return entity.serviceRefIds;
				}

				@Override
				public void set(EtrSegmentEntity entity, List<String> value) {
					entity.serviceRefIds = value;
				}
			})
			.setPropertyName("serviceRefIds")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$serviceRefIds_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$serviceRefIds_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(true)
			.setUnique(false)
			.setConverter(new ListToStringConverter())
			.build();

	/**
	 * Nullable column with default "false". The BooleanProperty adds getBoolean and setBoolean
	 * next to the boxed get and set, so the proxy can read and write without boxing.
	 */
	public static final QueryAttribute<EtrSegmentEntity, Boolean> CREATED_VIA_MAIL_PARSER_FLOW
			= new AttributeBuilder<EtrSegmentEntity, Boolean>("createdViaMailParserFlow", boolean.class)
			.setProperty(new BooleanProperty<EtrSegmentEntity>() {

				@Override
				public Boolean get(EtrSegmentEntity entity) {
					return entity.createdViaMailParserFlow;
				}

				@Override
				public void set(EtrSegmentEntity entity, Boolean value) {
					// A null Boolean is ignored and the field keeps its previous value. For
					// example, if the field is true, set(entity, null) leaves it true.
					if(value != null) {
						entity.createdViaMailParserFlow = value;
					}
				}

				@Override
				public boolean getBoolean(EtrSegmentEntity entity) {
					return entity.createdViaMailParserFlow;
				}

				@Override
				public void setBoolean(EtrSegmentEntity entity, boolean value) {
					entity.createdViaMailParserFlow = value;
				}
			})
			.setPropertyName("createdViaMailParserFlow")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$createdViaMailParserFlow_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$createdViaMailParserFlow_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(true)
			.setUnique(false)
			.setDefaultValue("false")
			.build();

	/**
	 * Non-nullable and, unlike CREATED_VIA_MAIL_PARSER_FLOW, with no default value declared. Its
	 * boxed set assigns the given value without a null check.
	 */
	public static final QueryAttribute<EtrSegmentEntity, Boolean> MANUALLY_CREATED
			= new AttributeBuilder<EtrSegmentEntity, Boolean>("manuallyCreated", boolean.class)
			.setProperty(new BooleanProperty<EtrSegmentEntity>() {

				@Override
				public Boolean get(EtrSegmentEntity entity) {
					return entity.manuallyCreated;
				}

				@Override
				public void set(EtrSegmentEntity entity, Boolean value) {
					entity.manuallyCreated = value;
				}

				@Override
				public boolean getBoolean(EtrSegmentEntity entity) {
					return entity.manuallyCreated;
				}

				@Override
				public void setBoolean(EtrSegmentEntity entity, boolean value) {
					entity.manuallyCreated = value;
				}
			})
			.setPropertyName("manuallyCreated")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$manuallyCreated_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$manuallyCreated_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(false)
			.setUnique(false)
			.build();

	/**
	 * buildNumeric yields a NumericAttribute, so queries can use numeric comparisons on this
	 * value. The LongProperty offers getLong and setLong for unboxed access.
	 */
	public static final NumericAttribute<EtrSegmentEntity, Long> WEATHER_LAST_UPDATED_MILLIS_UTC
			= new AttributeBuilder<EtrSegmentEntity, Long>("weatherLastUpdatedMillisUtc", long.class)
			.setProperty(new LongProperty<EtrSegmentEntity>() {

				@Override
				public Long get(EtrSegmentEntity entity) {
					return entity.weatherLastUpdatedMillisUtc;
				}

				@Override
				public void set(EtrSegmentEntity entity, Long value) {
					entity.weatherLastUpdatedMillisUtc = value;
				}

				@Override
				public long getLong(EtrSegmentEntity entity) {
					return entity.weatherLastUpdatedMillisUtc;
				}

				@Override
				public void setLong(EtrSegmentEntity entity, long value) {
					entity.weatherLastUpdatedMillisUtc = value;
				}
			})
			.setPropertyName("weatherLastUpdatedMillisUtc")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$weatherLastUpdatedMillisUtc_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$weatherLastUpdatedMillisUtc_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(false)
			.setUnique(false)
			.buildNumeric();

	public static final QueryAttribute<EtrSegmentEntity, Boolean> HAS_DYNAMIC_BRANDING
			= new AttributeBuilder<EtrSegmentEntity, Boolean>("hasDynamicBranding", boolean.class)
			.setProperty(new BooleanProperty<EtrSegmentEntity>() {

				@Override
				public Boolean get(EtrSegmentEntity entity) {
					return entity.hasDynamicBranding;
				}

				@Override
				public void set(EtrSegmentEntity entity, Boolean value) {
					entity.hasDynamicBranding = value;
				}

				@Override
				public boolean getBoolean(EtrSegmentEntity entity) {
					return entity.hasDynamicBranding;
				}

				@Override
				public void setBoolean(EtrSegmentEntity entity, boolean value) {
					entity.hasDynamicBranding = value;
				}
			})
			.setPropertyName("hasDynamicBranding")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$hasDynamicBranding_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$hasDynamicBranding_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(false)
			.setUnique(false)
			.build();

	/**
	 * Primary key: it is a key, generated and read-only, so the store assigns it on insert. It is
	 * nullable false, yet the Integer type lets it be null on an instance that has not been
	 * stored.
	 */
	public static final NumericAttribute<EtrSegmentEntity, Integer> ID
			= new AttributeBuilder<EtrSegmentEntity, Integer>("id", Integer.class)
			.setProperty(new Property<EtrSegmentEntity, Integer>() {

				@Override
				public Integer get(EtrSegmentEntity entity) {
					return entity.id;
				}

				@Override
				public void set(EtrSegmentEntity entity, Integer value) {
					entity.id = value;
				}
			})
			.setPropertyName("id")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$id_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
	 * The first argument is the column name product_index, while setPropertyName("index") ties the
	 * attribute to the Java field. The column is nullable even though the field is read back as an
	 * int.
	 */
	public static final NumericAttribute<EtrSegmentEntity, Integer> INDEX
			= new AttributeBuilder<EtrSegmentEntity, Integer>("product_index", int.class)
			.setProperty(new IntProperty<EtrSegmentEntity>() {

				@Override
				public Integer get(EtrSegmentEntity entity) {
					return entity.index;
				}

				@Override
				public void set(EtrSegmentEntity entity, Integer value) {
					// A null from the boxed path is skipped, so a NULL product_index leaves index
					// at its previous value. For example, an index of 3 stays 3.
					if(value != null) {
						entity.index = value;
					}
				}

				@Override
				public int getInt(EtrSegmentEntity entity) {
					return entity.index;
				}

				@Override
				public void setInt(EtrSegmentEntity entity, int value) {
					entity.index = value;
				}
			})
			.setPropertyName("index")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$index_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
	 * buildString gives a StringAttribute, which adds string operators such as like to queries.
	 * REF_ID, DESCRIPTION and CONFIRMATION_NUMBER are built the same way.
	 */
	public static final StringAttribute<EtrSegmentEntity, String> TITLE
			= new AttributeBuilder<EtrSegmentEntity, String>("title", String.class)
			.setProperty(new Property<EtrSegmentEntity, String>() {

				@Override
				public String get(EtrSegmentEntity entity) {
					return entity.title;
				}

				@Override
				public void set(EtrSegmentEntity entity, String value) {
					entity.title = value;
				}
			})
			.setPropertyName("title")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$title_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
	 * Not unique, so several segments may share a refId, and a lookup by it can return more than
	 * one row.
	 */
	public static final StringAttribute<EtrSegmentEntity, String> REF_ID
			= new AttributeBuilder<EtrSegmentEntity, String>("refId", String.class)
			.setProperty(new Property<EtrSegmentEntity, String>() {

				@Override
				public String get(EtrSegmentEntity entity) {
					return entity.refId;
				}

				@Override
				public void set(EtrSegmentEntity entity, String value) {
					entity.refId = value;
				}
			})
			.setPropertyName("refId")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$refId_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
	 * Nullable free-text column; no length or uniqueness rule is set here.
	 */
	public static final StringAttribute<EtrSegmentEntity, String> DESCRIPTION
			= new AttributeBuilder<EtrSegmentEntity, String>("description", String.class)
			.setProperty(new Property<EtrSegmentEntity, String>() {

				@Override
				public String get(EtrSegmentEntity entity) {
					return entity.description;
				}

				@Override
				public void set(EtrSegmentEntity entity, String value) {
					entity.description = value;
				}
			})
			.setPropertyName("description")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$description_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
	 * Enum-typed attribute with no converter set here, so requery's own enum handling decides how
	 * ProductType is stored.
	 */
	public static final QueryAttribute<EtrSegmentEntity, ProductType> TYPE
			= new AttributeBuilder<EtrSegmentEntity, ProductType>("type", ProductType.class)
			.setProperty(new Property<EtrSegmentEntity, ProductType>() {

				@Override
				public ProductType get(EtrSegmentEntity entity) {
					return entity.type;
				}

				@Override
				public void set(EtrSegmentEntity entity, ProductType value) {
					entity.type = value;
				}
			})
			.setPropertyName("type")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$type_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
	 * Nullable ProductStatus column, built the same way as TYPE and also without a converter.
	 */
	public static final QueryAttribute<EtrSegmentEntity, ProductStatus> STATUS
			= new AttributeBuilder<EtrSegmentEntity, ProductStatus>("status", ProductStatus.class)
			.setProperty(new Property<EtrSegmentEntity, ProductStatus>() {

				@Override
				public ProductStatus get(EtrSegmentEntity entity) {
					return entity.status;
				}

				@Override
				public void set(EtrSegmentEntity entity, ProductStatus value) {
					entity.status = value;
				}
			})
			.setPropertyName("status")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$status_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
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
	 * Non-nullable long built as a NumericAttribute, so duration comparisons can be expressed in
	 * queries.
	 */
	public static final NumericAttribute<EtrSegmentEntity, Long> DURATION_MINUTES
			= new AttributeBuilder<EtrSegmentEntity, Long>("durationMinutes", long.class)
			.setProperty(new LongProperty<EtrSegmentEntity>() {

				@Override
				public Long get(EtrSegmentEntity entity) {
					return entity.durationMinutes;
				}

				@Override
				public void set(EtrSegmentEntity entity, Long value) {
					entity.durationMinutes = value;
				}

				@Override
				public long getLong(EtrSegmentEntity entity) {
					return entity.durationMinutes;
				}

				@Override
				public void setLong(EtrSegmentEntity entity, long value) {
					entity.durationMinutes = value;
				}
			})
			.setPropertyName("durationMinutes")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$durationMinutes_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$durationMinutes_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(false)
			.setUnique(false)
			.buildNumeric();

	/**
	 * Nullable string column with the same settings as TITLE.
	 */
	public static final StringAttribute<EtrSegmentEntity, String> CONFIRMATION_NUMBER
			= new AttributeBuilder<EtrSegmentEntity, String>("confirmationNumber", String.class)
			.setProperty(new Property<EtrSegmentEntity, String>() {

				@Override
				public String get(EtrSegmentEntity entity) {
					return entity.confirmationNumber;
				}

				@Override
				public void set(EtrSegmentEntity entity, String value) {
					entity.confirmationNumber = value;
				}
			})
			.setPropertyName("confirmationNumber")
			.setPropertyState(new Property<EtrSegmentEntity, PropertyState>() {

				@Override
				public PropertyState get(EtrSegmentEntity entity) {
					return entity.$confirmationNumber_state;
				}

				@Override
				public void set(EtrSegmentEntity entity, PropertyState value) {
					entity.$confirmationNumber_state = value;
				}
			})
			.setGenerated(false)
			.setReadOnly(false)
			.setLazy(false)
			.setNullable(true)
			.setUnique(false)
			.buildString();

	/**
	 * Declared after every attribute because static fields initialise in textual order; placed
	 * above them, addAttribute would receive null. The type is cacheable, mutable, not stateless
	 * and not a view, so requery keeps per-property state for its instances. Each object attribute
	 * is added with addAttribute and each integer foreign-key column with addExpression; a new
	 * attribute not listed here is unknown to the type.
	 */
	public static final Type<EtrSegmentEntity> $TYPE =
			new TypeBuilder<EtrSegmentEntity>(EtrSegmentEntity.class, "EtrSegmentEntity")
					.setBaseType(AbstractEtrSegmentEntity.class)
					.setCacheable(true)
					.setImmutable(false)
					.setReadOnly(false)
					.setStateless(false)
					.setView(false)
					.setFactory(new Supplier<EtrSegmentEntity>() {

						// requery calls this to create instances, for example when loading rows,
						// so the class must keep a no-argument constructor.
						@Override
						public EtrSegmentEntity get() {
							return new EtrSegmentEntity();
						}
					})
					.setProxyProvider(new Function<EtrSegmentEntity, EntityProxy<EtrSegmentEntity>>() {

						// Hands requery the instance's own proxy, so values and states written by
						// the store are the ones the getters later read.
						@Override
						public EntityProxy<EtrSegmentEntity> apply(EtrSegmentEntity entity) {
							return entity.$proxy;
						}
					})
					.addAttribute(LOCATION)
					.addAttribute(CONFIRMATION_NUMBER)
					.addAttribute(HAS_DYNAMIC_BRANDING)
					.addAttribute(START_LOCATION)
					.addAttribute(WEATHER_LAST_UPDATED_MILLIS_UTC)
					.addAttribute(SERVICE_REF_IDS)
					.addAttribute(END_DATE)
					.addAttribute(START_DATE)
					.addAttribute(MANUALLY_CREATED)
					.addAttribute(LIST_WEATHER_FORECAST)
					.addAttribute(SYSTEM_REF_IDS)
					.addAttribute(OWNER)
					.addAttribute(STATUS)
					.addAttribute(CREATED_VIA_MAIL_PARSER_FLOW)
					.addAttribute(END_LOCATION)
					.addAttribute(DESCRIPTION)
					.addAttribute(DURATION_MINUTES)
					.addAttribute(PROVIDER)
					.addAttribute(TITLE)
					.addAttribute(TRAVEL_AGENCY)
					.addAttribute(ID)
					.addAttribute(INDEX)
					.addAttribute(REF_ID)
					.addAttribute(TYPE)
					.addExpression(END_LOCATION_ID)
					.addExpression(START_LOCATION_ID)
					.addExpression(TRAVEL_AGENCY_ID)
					.addExpression(LOCATION_ID)
					.addExpression(START_DATE_ID)
					.addExpression(END_DATE_ID)
					.addExpression(PROVIDER_ID)
					.addExpression(OWNER_ID)
					.build();

	/**
	 * One proxy per instance, built from $TYPE during construction, which works because $TYPE is
	 * static and already initialised. It is transient so Java serialization skips it, and final so
	 * it cannot be replaced.
	 */
	private transient final EntityProxy<EtrSegmentEntity> $proxy = new EntityProxy<>(this, $TYPE);

	/**
	 * Two segments are equal only when both are EtrSegmentEntity and their proxies compare equal.
	 * hashCode delegates to the same proxy, so equal objects hash alike in hash-based collections.
	 */
	public boolean equals(Object object) {
	    return object instanceof EtrSegmentEntity &&
                ((EtrSegmentEntity)object).$proxy.equals($proxy);
	}

	/**
	 * Must stay in step with equals: both rely on $proxy and nothing else.
	 */
	public int hashCode() {
	    return $proxy.hashCode();
    }

	/**
	 * The text form comes from the proxy rather than from a field list written here.
	 */
	public String toString() {
	    return $proxy.toString();
    }

    /**
     * State slots, one per attribute, read and written only through each attribute's
     * setPropertyState callbacks. The proxy uses them to track whether a value has been loaded or
     * modified.
     */
    private PropertyState $startDate_state;
    private PropertyState $endDate_state;
    private PropertyState $location_state;
    private PropertyState $startLocation_state;
    private PropertyState $endLocation_state;
    private PropertyState $provider_state;
    private PropertyState $owner_state;
    private PropertyState $travelAgency_state;
    /**
     * State slot for the read-only weather list; the proxy tracks it even though there is no
     * public setter.
     */
    private PropertyState $listWeatherForecast_state;
    private PropertyState $systemRefIds_state;
    private PropertyState $serviceRefIds_state;
    private PropertyState $createdViaMailParserFlow_state;
    private PropertyState $manuallyCreated_state;
    private PropertyState $weatherLastUpdatedMillisUtc_state;
    private PropertyState $hasDynamicBranding_state;
    /**
     * State slot for the generated key; the proxy keeps it like the others even though ID has no
     * public setter.
     */
    private PropertyState $id_state;
    /**
     * State slot for the property named index, whose column is product_index.
     */
    private PropertyState $index_state;
    private PropertyState $title_state;
    private PropertyState $refId_state;
    private PropertyState $description_state;
    private PropertyState $type_state;
    private PropertyState $status_state;
    private PropertyState $durationMinutes_state;
    private PropertyState $confirmationNumber_state;
}
