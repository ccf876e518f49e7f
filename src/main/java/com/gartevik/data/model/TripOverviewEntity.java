/*
 * Maps a trip overview record to a relational table through the requery library. Static
 * descriptors describe each column, foreign key and association. Every getter and setter on an
 * instance goes through its EntityProxy. The proxy reads and writes the inherited fields using the
 * descriptors' Property accessors, and tracks a PropertyState per attribute. The static
 * initializer builds every descriptor, registers them on a TypeBuilder and publishes $TYPE last;
 * the proxy field initializer needs $TYPE. Related detail, location, date-time, product-stats and
 * attachment rows are saved and deleted along with the overview, while the owning user row is only
 * saved.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.AccessRight;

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
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;
import java.util.Set;

/**
 * Concrete persistable type over AbstractTripOverviewEntity. The superclass supplies the plain
 * fields, such as tripDetails and title, that the Property accessors below read and write
 * directly. This class adds only the metadata, the proxy and the accessors that route through it.
 */
public class TripOverviewEntity extends AbstractTripOverviewEntity implements Persistable {

    /**
     * Integer foreign-key column for the trip details row. As a QueryExpression it lets a query
     * compare the raw key value without joining or loading the TripDetailsEntity.
     */
    public static final QueryExpression<Integer> TRIP_DETAILS_ID;

    /**
     * Association descriptor for the one-to-one trip details. It is the only association marked
     * lazy, so its value is not read together with the rest of the overview.
     */
    public static final QueryAttribute<TripOverviewEntity, TripDetailsEntity> TRIP_DETAILS;

    /**
     * Raw Integer key of the departure-side LocationEntity. It is registered as an expression so
     * queries can filter on the key column alone.
     */
    public static final QueryExpression<Integer> FROM_LOCATION_ID;

    /**
     * One-to-one LocationEntity association; TO_LOCATION below points at the same entity type
     * through a separate column.
     */
    public static final QueryAttribute<TripOverviewEntity, LocationEntity> FROM_LOCATION;

    public static final QueryExpression<Integer> TO_LOCATION_ID;

    public static final QueryAttribute<TripOverviewEntity, LocationEntity> TO_LOCATION;

    /**
     * The four date-time attributes, START_DATE, END_DATE, CREATION_DATE and LAST_MODIFIED_DATE,
     * each pair a raw Integer key expression with a DateTimeEntity association. So each date is
     * its own row with its own foreign key column.
     */
    public static final QueryExpression<Integer> START_DATE_ID;

    public static final QueryAttribute<TripOverviewEntity, DateTimeEntity> START_DATE;

    public static final QueryExpression<Integer> END_DATE_ID;

    public static final QueryAttribute<TripOverviewEntity, DateTimeEntity> END_DATE;

    public static final QueryExpression<Integer> CREATION_DATE_ID;

    public static final QueryAttribute<TripOverviewEntity, DateTimeEntity> CREATION_DATE;

    public static final QueryExpression<Integer> LAST_MODIFIED_DATE_ID;

    public static final QueryAttribute<TripOverviewEntity, DateTimeEntity> LAST_MODIFIED_DATE;

    /**
     * The owner key is a String, unlike the Integer keys above, because it references
     * UserInfoWithTriplistEntity.USER_ID rather than an ID attribute.
     */
    public static final QueryExpression<String> OWNER_ID;

    /**
     * Many-to-one link to the owning user, with UserInfoWithTriplistEntity.TRIPS as the collection
     * on the other side.
     */
    public static final QueryAttribute<TripOverviewEntity, UserInfoWithTriplistEntity> OWNER;

    public static final QueryExpression<Integer> PRODUCT_STATS_ID;

    public static final QueryAttribute<TripOverviewEntity, ProductStatsEntity> PRODUCT_STATS;

    /**
     * Plain Attribute rather than QueryAttribute, built through SetAttributeBuilder. No _ID
     * expression exists for it, because the foreign key sits on AttachmentEntity and not on this
     * table.
     */
    public static final Attribute<TripOverviewEntity, Set<AttachmentEntity>> ATTACHMENTS;

    /**
     * Primary key of the table. Being a StringAttribute, it offers string operators such as like
     * in queries besides plain equality.
     */
    public static final StringAttribute<TripOverviewEntity, String> TRIP_ID;

    /**
     * Stored through a converter rather than as a child table, so queries see one converted column
     * rather than separate list elements.
     */
    public static final QueryAttribute<TripOverviewEntity, List<String>> ASSOCIATED_RECORDS;

    /**
     * NumericAttribute for a long millisecond value, giving numeric comparison operators in
     * queries.
     */
    public static final NumericAttribute<TripOverviewEntity, Long> AIRHELP_LAST_UPDATED_MILLIS_UTC;

    public static final QueryAttribute<TripOverviewEntity, Boolean> IS_AIRHELP_ELIGIBLE;

    /**
     * Descriptor for the AccessRight enum column, which gets a column default from the static
     * block.
     */
    public static final QueryAttribute<TripOverviewEntity, AccessRight> ACCESS_RIGHT;

    /**
     * IS_PDR, IS_GROUP_PNR and IS_FOLDER are boxed Boolean attributes. Their getters can hand back
     * null, unlike the primitive boolean flag above them.
     */
    public static final QueryAttribute<TripOverviewEntity, Boolean> IS_PDR;

    public static final StringAttribute<TripOverviewEntity, String> TITLE;

    public static final QueryAttribute<TripOverviewEntity, Boolean> IS_GROUP_PNR;

    public static final StringAttribute<TripOverviewEntity, String> BOOKING_FIRST_NAME;

    public static final StringAttribute<TripOverviewEntity, String> CALENDAR_ID;

    public static final QueryAttribute<TripOverviewEntity, Boolean> IS_FOLDER;

    public static final StringAttribute<TripOverviewEntity, String> BOOKING_LAST_NAME;

    /**
     * Entity type metadata holding all attributes and expressions. The static block assigns it
     * last, after every descriptor it includes has been built.
     */
    public static final Type<TripOverviewEntity> $TYPE;

    /**
     * One PropertyState per persistent attribute, 22 in all, matching the 22 attributes registered
     * on the type. The proxy reads and writes these through the setPropertyState accessors to know
     * whether a value is loaded, modified or still to be fetched.
     */
    private PropertyState $accessRight_state;
    private PropertyState $airhelpLastUpdatedMillisUtc_state;
    private PropertyState $associatedRecords_state;
    private PropertyState $attachments_state;
    private PropertyState $bookingFirstName_state;
    private PropertyState $bookingLastName_state;
    private PropertyState $calendarId_state;
    private PropertyState $creationDate_state;
    private PropertyState $endDate_state;
    private PropertyState $fromLocation_state;
    private PropertyState $isAirhelpEligible_state;
    private PropertyState $isFolder_state;
    private PropertyState $isGroupPnr_state;
    private PropertyState $isPdr_state;
    private PropertyState $lastModifiedDate_state;
    private PropertyState $owner_state;
    private PropertyState $productStats_state;
    private PropertyState $startDate_state;
    private PropertyState $title_state;
    private PropertyState $toLocation_state;
    private PropertyState $tripDetails_state;
    private PropertyState $tripId_state;

    /**
     * Every accessor delegates here. It is built from $TYPE, which is safe because class
     * initialization, including the static block, finishes before any instance field initializer
     * runs. The transient modifier keeps the proxy out of Java serialization.
     */
    private final transient EntityProxy<TripOverviewEntity> $proxy =
            new EntityProxy<TripOverviewEntity>(this, $TYPE);

    /**
     * Because this attribute is lazy, the proxy may have to fetch the details row on first access
     * when its PropertyState shows it has not been loaded yet.
     */
    public TripDetailsEntity getTripDetails() {
        return $proxy.get(TRIP_DETAILS);
    }

    /**
     * Writes through the proxy rather than the field, so the attribute's state is marked modified
     * and the next save includes it. The SAVE cascade also saves the assigned details entity.
     */
    public void setTripDetails(TripDetailsEntity tripDetails) {
        $proxy.set(TRIP_DETAILS, tripDetails);
    }

    /**
     * Returns the proxy's value, which may be null because the column is declared nullable.
     */
    public LocationEntity getFromLocation() {
        return $proxy.get(FROM_LOCATION);
    }

    /**
     * Setting a location replaces the reference; the old LocationEntity row is not removed by this
     * call alone.
     */
    public void setFromLocation(LocationEntity fromLocation) {
        $proxy.set(FROM_LOCATION, fromLocation);
    }

    public LocationEntity getToLocation() {
        return $proxy.get(TO_LOCATION);
    }

    public void setToLocation(LocationEntity toLocation) {
        $proxy.set(TO_LOCATION, toLocation);
    }

    /**
     * Like the other three date getters, this returns the DateTimeEntity association, not a raw
     * key. Use START_DATE_ID when only the key is needed in a query.
     */
    public DateTimeEntity getStartDate() {
        return $proxy.get(START_DATE);
    }

    public void setStartDate(DateTimeEntity startDate) {
        $proxy.set(START_DATE, startDate);
    }

    public DateTimeEntity getEndDate() {
        return $proxy.get(END_DATE);
    }

    public void setEndDate(DateTimeEntity endDate) {
        $proxy.set(END_DATE, endDate);
    }

    public DateTimeEntity getCreationDate() {
        return $proxy.get(CREATION_DATE);
    }

    public void setCreationDate(DateTimeEntity creationDate) {
        $proxy.set(CREATION_DATE, creationDate);
    }

    public DateTimeEntity getLastModifiedDate() {
        return $proxy.get(LAST_MODIFIED_DATE);
    }

    public void setLastModifiedDate(DateTimeEntity lastModifiedDate) {
        $proxy.set(LAST_MODIFIED_DATE, lastModifiedDate);
    }

    /**
     * Returns the owning user, which may be null because the owner column is nullable and is set
     * to null by the database when that user row is deleted.
     */
    public UserInfoWithTriplistEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * The owner cascade is SAVE only, so saving here persists a new owner too. Deleting the
     * overview never deletes the owner.
     */
    public void setOwner(UserInfoWithTriplistEntity owner) {
        $proxy.set(OWNER, owner);
    }

    /**
     * One-to-one product stats; saving or deleting the overview cascades to it.
     */
    public ProductStatsEntity getProductStats() {
        return $proxy.get(PRODUCT_STATS);
    }

    public void setProductStats(ProductStatsEntity productStats) {
        $proxy.set(PRODUCT_STATS, productStats);
    }

    /**
     * No setter exists because the attribute is read-only; membership is controlled from the
     * AttachmentEntity side through its OWNER attribute.
     */
    public Set<AttachmentEntity> getAttachments() {
        return $proxy.get(ATTACHMENTS);
    }

    /**
     * Key value that callers must assign before inserting, because the key is not generated by the
     * store.
     */
    public String getTripId() {
        return $proxy.get(TRIP_ID);
    }

    /**
     * Changing the key of a stored row relies on the CASCADE update actions of tables that
     * reference this one.
     */
    public void setTripId(String tripId) {
        $proxy.set(TRIP_ID, tripId);
    }

    /**
     * Returns the list as the converter rebuilt it from the stored column.
     */
    public List<String> getAssociatedRecords() {
        return $proxy.get(ASSOCIATED_RECORDS);
    }

    /**
     * The whole list is replaced; changing the returned list in place is not tracked through this
     * setter.
     */
    public void setAssociatedRecords(List<String> associatedRecords) {
        $proxy.set(ASSOCIATED_RECORDS, associatedRecords);
    }

    /**
     * The proxy returns a boxed Long, which is unboxed into the primitive return type. For
     * example, a stored value of 0 comes back as 0L and then 0.
     */
    public long getAirhelpLastUpdatedMillisUtc() {
        return $proxy.get(AIRHELP_LAST_UPDATED_MILLIS_UTC);
    }

    public void setAirhelpLastUpdatedMillisUtc(long airhelpLastUpdatedMillisUtc) {
        $proxy.set(AIRHELP_LAST_UPDATED_MILLIS_UTC, airhelpLastUpdatedMillisUtc);
    }

    /**
     * Primitive return like the long getter; the column default of false applies to rows inserted
     * without a value.
     */
    public boolean isIsAirhelpEligible() {
        return $proxy.get(IS_AIRHELP_ELIGIBLE);
    }

    public void setIsAirhelpEligible(boolean isAirhelpEligible) {
        $proxy.set(IS_AIRHELP_ELIGIBLE, isAirhelpEligible);
    }

    public AccessRight getAccessRight() {
        return $proxy.get(ACCESS_RIGHT);
    }

    public void setAccessRight(AccessRight accessRight) {
        $proxy.set(ACCESS_RIGHT, accessRight);
    }

    /**
     * Boxed return, so callers must handle null: a row whose column is null yields null here
     * rather than false.
     */
    public Boolean isIsPdr() {
        return $proxy.get(IS_PDR);
    }

    public void setIsPdr(Boolean isPdr) {
        $proxy.set(IS_PDR, isPdr);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    public Boolean isIsGroupPnr() {
        return $proxy.get(IS_GROUP_PNR);
    }

    public void setIsGroupPnr(Boolean isGroupPnr) {
        $proxy.set(IS_GROUP_PNR, isGroupPnr);
    }

    public String getBookingFirstName() {
        return $proxy.get(BOOKING_FIRST_NAME);
    }

    public void setBookingFirstName(String bookingFirstName) {
        $proxy.set(BOOKING_FIRST_NAME, bookingFirstName);
    }

    public String getCalendarId() {
        return $proxy.get(CALENDAR_ID);
    }

    public void setCalendarId(String calendarId) {
        $proxy.set(CALENDAR_ID, calendarId);
    }

    public Boolean isIsFolder() {
        return $proxy.get(IS_FOLDER);
    }

    public void setIsFolder(Boolean isFolder) {
        $proxy.set(IS_FOLDER, isFolder);
    }

    public String getBookingLastName() {
        return $proxy.get(BOOKING_LAST_NAME);
    }

    public void setBookingLastName(String bookingLastName) {
        $proxy.set(BOOKING_LAST_NAME, bookingLastName);
    }

    /**
     * Equality is decided by the two proxies, not by object identity. A null or any other type
     * fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TripOverviewEntity
                && ((TripOverviewEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Hash delegates to the proxy, keeping it consistent with equals for use in sets and maps.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text form comes from the proxy, which knows the attribute values, rather than from the
     * inherited fields.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    static {
        // Builds the raw key expression for trip details. It repeats the settings of the full
        // association below, minus the property accessors, so the column can be queried on its
        // own.
        AttributeBuilder<TripOverviewEntity, Integer> _tripDetails_id_builder =
                new AttributeBuilder<TripOverviewEntity, Integer>("tripDetails", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(true)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TripDetailsEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    // The referenced attribute is supplied lazily. Reading TripDetailsEntity.ID
                    // directly here would force that class to initialize in the middle of this
                    // block, and fields it reads back from this class would still be null.
                    public Attribute get() {
                        return TripDetailsEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setMappedAttribute(new Supplier<Attribute>(){
                    // Names the inverse attribute on TripDetailsEntity, so requery knows both
                    // sides describe the same one-to-one link.
                    public Attribute get() {
                        return TripDetailsEntity.OWNER;
                    }
                });
        // Finishes the key expression; it is added to the type later with addExpression, not
        // addAttribute.
        TRIP_DETAILS_ID = _tripDetails_id_builder.build();
        
        // Full association descriptor: it adds field accessors, property-state accessors and
        // cardinality on top of the key settings.
        AttributeBuilder<TripOverviewEntity, TripDetailsEntity> _tripDetails_builder =
                new AttributeBuilder<TripOverviewEntity, TripDetailsEntity>("tripDetails", TripDetailsEntity.class)
                .setProperty(new Property<TripOverviewEntity, TripDetailsEntity>(){
                    // Reads the inherited field directly, bypassing the proxy; the proxy calls
                    // this to obtain the raw value.
                    public TripDetailsEntity get(TripOverviewEntity $obj) {
                        return $obj.tripDetails;
                    }
                    public void set(TripOverviewEntity $obj, TripDetailsEntity value) {
                        $obj.tripDetails = value;
                    }
                })
                .setPropertyName("tripDetails")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    // Accessor pair for the per-attribute state field, used by the proxy to record
                    // loaded or modified status.
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$tripDetails_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$tripDetails_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(true)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TripDetailsEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return TripDetailsEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE)
                .setMappedAttribute(new Supplier<Attribute>(){
                    // Same inverse mapping as the key expression; both must agree on
                    // TripDetailsEntity.OWNER.
                    public Attribute get() {
                        return TripDetailsEntity.OWNER;
                    }
                });
        // NO_ACTION on delete means the database does not clear or remove this row when the
        // details row is deleted, while the DELETE cascade removes the details when this overview
        // is deleted.
        TRIP_DETAILS = _tripDetails_builder.build();
        
        // Departure location key; not lazy, so it is read with the rest of the row.
        AttributeBuilder<TripOverviewEntity, Integer> _fromLocation_id_builder =
                new AttributeBuilder<TripOverviewEntity, Integer>("fromLocation", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(LocationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        // Deferred through a Supplier for the same initialization-order reason as
                        // the trip details reference.
                        return LocationEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
        // Registered later so queries can compare this key column without joining LocationEntity.
        FROM_LOCATION_ID = _fromLocation_id_builder.build();
        
        // No mapped attribute is set for either location, so the link is described only from this
        // side.
        AttributeBuilder<TripOverviewEntity, LocationEntity> _fromLocation_builder =
                new AttributeBuilder<TripOverviewEntity, LocationEntity>("fromLocation", LocationEntity.class)
                .setProperty(new Property<TripOverviewEntity, LocationEntity>(){
                    public LocationEntity get(TripOverviewEntity $obj) {
                        return $obj.fromLocation;
                    }
                    public void set(TripOverviewEntity $obj, LocationEntity value) {
                        $obj.fromLocation = value;
                    }
                })
                .setPropertyName("fromLocation")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$fromLocation_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$fromLocation_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(LocationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return LocationEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
        // ONE_TO_ONE with DELETE cascade means deleting the overview also deletes the referenced
        // location row.
        FROM_LOCATION = _fromLocation_builder.build();
        
        // Second location key. It has the same settings as the first but its own column, so the
        // two locations are independent rows.
        AttributeBuilder<TripOverviewEntity, Integer> _toLocation_id_builder =
                new AttributeBuilder<TripOverviewEntity, Integer>("toLocation", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(LocationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return LocationEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
        TO_LOCATION_ID = _toLocation_id_builder.build();
        
        // Mirrors the departure location descriptor, with its own field and state accessors.
        AttributeBuilder<TripOverviewEntity, LocationEntity> _toLocation_builder =
                new AttributeBuilder<TripOverviewEntity, LocationEntity>("toLocation", LocationEntity.class)
                .setProperty(new Property<TripOverviewEntity, LocationEntity>(){
                    public LocationEntity get(TripOverviewEntity $obj) {
                        return $obj.toLocation;
                    }
                    public void set(TripOverviewEntity $obj, LocationEntity value) {
                        $obj.toLocation = value;
                    }
                })
                .setPropertyName("toLocation")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$toLocation_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$toLocation_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(LocationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return LocationEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
        // Built last of the location pair; both are added to the type in the final block.
        TO_LOCATION = _toLocation_builder.build();
        
        // First of four date-time key expressions, each referencing DateTimeEntity.ID through its
        // own column.
        AttributeBuilder<TripOverviewEntity, Integer> _startDate_id_builder =
                new AttributeBuilder<TripOverviewEntity, Integer>("startDate", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
        START_DATE_ID = _startDate_id_builder.build();
        
        // Start date association; like the other dates, it has no inverse mapping on
        // DateTimeEntity.
        AttributeBuilder<TripOverviewEntity, DateTimeEntity> _startDate_builder =
                new AttributeBuilder<TripOverviewEntity, DateTimeEntity>("startDate", DateTimeEntity.class)
                .setProperty(new Property<TripOverviewEntity, DateTimeEntity>(){
                    public DateTimeEntity get(TripOverviewEntity $obj) {
                        return $obj.startDate;
                    }
                    public void set(TripOverviewEntity $obj, DateTimeEntity value) {
                        $obj.startDate = value;
                    }
                })
                .setPropertyName("startDate")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$startDate_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$startDate_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
        // Cascades SAVE and DELETE, so the date-time row is created and removed together with the
        // overview.
        START_DATE = _startDate_builder.build();
        
        // End date key expression, identical in settings to the start date key.
        AttributeBuilder<TripOverviewEntity, Integer> _endDate_id_builder =
                new AttributeBuilder<TripOverviewEntity, Integer>("endDate", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
        END_DATE_ID = _endDate_id_builder.build();
        
        // End date association with its own field and state.
        AttributeBuilder<TripOverviewEntity, DateTimeEntity> _endDate_builder =
                new AttributeBuilder<TripOverviewEntity, DateTimeEntity>("endDate", DateTimeEntity.class)
                .setProperty(new Property<TripOverviewEntity, DateTimeEntity>(){
                    public DateTimeEntity get(TripOverviewEntity $obj) {
                        return $obj.endDate;
                    }
                    public void set(TripOverviewEntity $obj, DateTimeEntity value) {
                        $obj.endDate = value;
                    }
                })
                .setPropertyName("endDate")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$endDate_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$endDate_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
        END_DATE = _endDate_builder.build();
        
        // Creation date key expression.
        AttributeBuilder<TripOverviewEntity, Integer> _creationDate_id_builder =
                new AttributeBuilder<TripOverviewEntity, Integer>("creationDate", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
        CREATION_DATE_ID = _creationDate_id_builder.build();
        
        // Creation date association; the store does not fill it automatically, because
        // setGenerated is false.
        AttributeBuilder<TripOverviewEntity, DateTimeEntity> _creationDate_builder =
                new AttributeBuilder<TripOverviewEntity, DateTimeEntity>("creationDate", DateTimeEntity.class)
                .setProperty(new Property<TripOverviewEntity, DateTimeEntity>(){
                    public DateTimeEntity get(TripOverviewEntity $obj) {
                        return $obj.creationDate;
                    }
                    public void set(TripOverviewEntity $obj, DateTimeEntity value) {
                        $obj.creationDate = value;
                    }
                })
                .setPropertyName("creationDate")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$creationDate_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$creationDate_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
        CREATION_DATE = _creationDate_builder.build();
        
        // Last-modified date key expression.
        AttributeBuilder<TripOverviewEntity, Integer> _lastModifiedDate_id_builder =
                new AttributeBuilder<TripOverviewEntity, Integer>("lastModifiedDate", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
        LAST_MODIFIED_DATE_ID = _lastModifiedDate_id_builder.build();
        
        // Last-modified date association, built the same way as the other three dates.
        AttributeBuilder<TripOverviewEntity, DateTimeEntity> _lastModifiedDate_builder =
                new AttributeBuilder<TripOverviewEntity, DateTimeEntity>("lastModifiedDate", DateTimeEntity.class)
                .setProperty(new Property<TripOverviewEntity, DateTimeEntity>(){
                    public DateTimeEntity get(TripOverviewEntity $obj) {
                        return $obj.lastModifiedDate;
                    }
                    public void set(TripOverviewEntity $obj, DateTimeEntity value) {
                        $obj.lastModifiedDate = value;
                    }
                })
                .setPropertyName("lastModifiedDate")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$lastModifiedDate_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$lastModifiedDate_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(DateTimeEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return DateTimeEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE);
        LAST_MODIFIED_DATE = _lastModifiedDate_builder.build();
        
        // Owner key typed String to match UserInfoWithTriplistEntity.USER_ID. SET_NULL on delete
        // lets the database blank this column when the user row is removed instead of blocking the
        // delete.
        AttributeBuilder<TripOverviewEntity, String> _owner_id_builder =
                new AttributeBuilder<TripOverviewEntity, String>("owner", String.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(UserInfoWithTriplistEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        // Deferred reference to the user's key attribute, avoiding a read during
                        // this class's static initialization.
                        return UserInfoWithTriplistEntity.USER_ID;
                    }
                })
                .setDeleteAction(ReferentialAction.SET_NULL)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE)
                .setMappedAttribute(new Supplier<Attribute>(){
                    // Names the user's TRIPS collection as the inverse side of this many-to-one
                    // link.
                    public Attribute get() {
                        return UserInfoWithTriplistEntity.TRIPS;
                    }
                });
        OWNER_ID = _owner_id_builder.build();
        
        // Owner association. It differs from the others in cascade, which is SAVE only, in delete
        // action, which is SET_NULL, and in cardinality, which is MANY_TO_ONE.
        AttributeBuilder<TripOverviewEntity, UserInfoWithTriplistEntity> _owner_builder =
                new AttributeBuilder<TripOverviewEntity, UserInfoWithTriplistEntity>("owner", UserInfoWithTriplistEntity.class)
                .setProperty(new Property<TripOverviewEntity, UserInfoWithTriplistEntity>(){
                    public UserInfoWithTriplistEntity get(TripOverviewEntity $obj) {
                        return $obj.owner;
                    }
                    public void set(TripOverviewEntity $obj, UserInfoWithTriplistEntity value) {
                        $obj.owner = value;
                    }
                })
                .setPropertyName("owner")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$owner_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$owner_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(UserInfoWithTriplistEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return UserInfoWithTriplistEntity.USER_ID;
                    }
                })
                .setDeleteAction(ReferentialAction.SET_NULL)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE)
                .setCardinality(Cardinality.MANY_TO_ONE)
                .setMappedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return UserInfoWithTriplistEntity.TRIPS;
                    }
                });
        // Finished owner descriptor; many overviews can point at one user, so deleting an overview
        // must not delete the user.
        OWNER = _owner_builder.build();
        
        // Product stats key expression, with ProductStatsEntity.OWNER as the inverse side.
        AttributeBuilder<TripOverviewEntity, Integer> _productStats_id_builder =
                new AttributeBuilder<TripOverviewEntity, Integer>("productStats", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(ProductStatsEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return ProductStatsEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setMappedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return ProductStatsEntity.OWNER;
                    }
                });
        PRODUCT_STATS_ID = _productStats_id_builder.build();
        
        // Product stats association, with the same one-to-one settings and inverse mapping as the
        // key expression.
        AttributeBuilder<TripOverviewEntity, ProductStatsEntity> _productStats_builder =
                new AttributeBuilder<TripOverviewEntity, ProductStatsEntity>("productStats", ProductStatsEntity.class)
                .setProperty(new Property<TripOverviewEntity, ProductStatsEntity>(){
                    public ProductStatsEntity get(TripOverviewEntity $obj) {
                        return $obj.productStats;
                    }
                    public void set(TripOverviewEntity $obj, ProductStatsEntity value) {
                        $obj.productStats = value;
                    }
                })
                .setPropertyName("productStats")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$productStats_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$productStats_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(ProductStatsEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return ProductStatsEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE)
                .setMappedAttribute(new Supplier<Attribute>(){
                    public Attribute get() {
                        return ProductStatsEntity.OWNER;
                    }
                });
        // Saving or deleting the overview cascades to the product stats row.
        PRODUCT_STATS = _productStats_builder.build();
        
        // SetAttributeBuilder takes both the collection class and the element class, so requery
        // knows the set holds AttachmentEntity values.
        AttributeBuilder<TripOverviewEntity, Set<AttachmentEntity>> _attachments_builder =
                new SetAttributeBuilder<TripOverviewEntity, Set<AttachmentEntity>, AttachmentEntity>("attachments", Set.class, AttachmentEntity.class)
                .setProperty(new Property<TripOverviewEntity, Set<AttachmentEntity>>(){
                    public Set<AttachmentEntity> get(TripOverviewEntity $obj) {
                        // Returns the inherited set field as-is; the proxy decides whether it has
                        // been loaded.
                        return $obj.attachments;
                    }
                    public void set(TripOverviewEntity $obj, Set<AttachmentEntity> value) {
                        $obj.attachments = value;
                    }
                })
                .setPropertyName("attachments")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$attachments_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$attachments_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_MANY)
                .setMappedAttribute(new Supplier<Attribute>(){
                    // AttachmentEntity.OWNER holds the foreign key, which is why this descriptor
                    // sets no foreign key, references or referential actions.
                    public Attribute get() {
                        return AttachmentEntity.OWNER;
                    }
                });
        // Read-only one-to-many: changes reach the database through each attachment's owner, while
        // SAVE and DELETE still cascade from here.
        ATTACHMENTS = _attachments_builder.build();
        
        // Primary key descriptor; setKey marks it as the identity used for loading and caching the
        // entity.
        AttributeBuilder<TripOverviewEntity, String> _tripId_builder =
                new AttributeBuilder<TripOverviewEntity, String>("tripId", String.class)
                .setProperty(new Property<TripOverviewEntity, String>(){
                    public String get(TripOverviewEntity $obj) {
                        return $obj.tripId;
                    }
                    public void set(TripOverviewEntity $obj, String value) {
                        $obj.tripId = value;
                    }
                })
                .setPropertyName("tripId")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$tripId_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$tripId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
        // buildString yields the StringAttribute typed constant, giving string operators in
        // queries.
        TRIP_ID = _tripId_builder.buildString();
        
        // The raw cast is needed because a generic List<String> class literal cannot be written;
        // the element type comes from the declared generics only.
        AttributeBuilder<TripOverviewEntity, List<String>> _associatedRecords_builder =
                new AttributeBuilder<TripOverviewEntity, List<String>>("associatedRecords", (Class) List.class)
                .setProperty(new Property<TripOverviewEntity, List<String>>(){
                    public List<String> get(TripOverviewEntity $obj) {
                        return $obj.associatedRecords;
                    }
                    public void set(TripOverviewEntity $obj, List<String> value) {
                        $obj.associatedRecords = value;
                    }
                })
                .setPropertyName("associatedRecords")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$associatedRecords_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$associatedRecords_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setConverter(new ListToStringConverter());
        ASSOCIATED_RECORDS = _associatedRecords_builder.build();
        
        // long.class rather than Long.class marks the attribute as primitive, so requery uses the
        // LongProperty methods and avoids boxing.
        AttributeBuilder<TripOverviewEntity, Long> _airhelpLastUpdatedMillisUtc_builder =
                new AttributeBuilder<TripOverviewEntity, Long>("airhelpLastUpdatedMillisUtc", long.class)
                .setProperty(new LongProperty<TripOverviewEntity>(){
                    public Long get(TripOverviewEntity $obj) {
                        return $obj.airhelpLastUpdatedMillisUtc;
                    }
                    public void set(TripOverviewEntity $obj, Long value) {
                        // The null check keeps the primitive field from an unboxing failure: if
                        // the field holds 5 and null arrives, it still holds 5.
                        if (value != null) {
                            $obj.airhelpLastUpdatedMillisUtc = value;
                        }
                    }
                    // Primitive read path the proxy uses instead of get, avoiding a boxed Long.
                    public long getLong(TripOverviewEntity $obj) {
                        return $obj.airhelpLastUpdatedMillisUtc;
                    }
                    // Primitive write path; no null can arrive here, so no check is needed.
                    public void setLong(TripOverviewEntity $obj, long value) {
                        $obj.airhelpLastUpdatedMillisUtc = value;
                    }
                })
                .setPropertyName("airhelpLastUpdatedMillisUtc")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$airhelpLastUpdatedMillisUtc_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$airhelpLastUpdatedMillisUtc_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setDefaultValue("0");
        // buildNumeric yields the NumericAttribute constant with numeric comparison operators.
        AIRHELP_LAST_UPDATED_MILLIS_UTC = _airhelpLastUpdatedMillisUtc_builder.buildNumeric();
        
        // Primitive boolean attribute using BooleanProperty, parallel to the long attribute above.
        AttributeBuilder<TripOverviewEntity, Boolean> _isAirhelpEligible_builder =
                new AttributeBuilder<TripOverviewEntity, Boolean>("isAirhelpEligible", boolean.class)
                .setProperty(new BooleanProperty<TripOverviewEntity>(){
                    public Boolean get(TripOverviewEntity $obj) {
                        return $obj.isAirhelpEligible;
                    }
                    public void set(TripOverviewEntity $obj, Boolean value) {
                        // Ignores null for the same reason as the long setter, leaving the
                        // previous primitive value in place.
                        if (value != null) {
                            $obj.isAirhelpEligible = value;
                        }
                    }
                    // Primitive read path for the boolean flag.
                    public boolean getBoolean(TripOverviewEntity $obj) {
                        return $obj.isAirhelpEligible;
                    }
                    public void setBoolean(TripOverviewEntity $obj, boolean value) {
                        $obj.isAirhelpEligible = value;
                    }
                })
                .setPropertyName("isAirhelpEligible")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$isAirhelpEligible_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$isAirhelpEligible_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setDefaultValue("false");
        // Built with plain build, so the constant is a QueryAttribute without numeric or string
        // operators.
        IS_AIRHELP_ELIGIBLE = _isAirhelpEligible_builder.build();
        
        // Enum attribute; requery maps the AccessRight value to and from its column.
        AttributeBuilder<TripOverviewEntity, AccessRight> _accessRight_builder =
                new AttributeBuilder<TripOverviewEntity, AccessRight>("accessRight", AccessRight.class)
                .setProperty(new Property<TripOverviewEntity, AccessRight>(){
                    public AccessRight get(TripOverviewEntity $obj) {
                        return $obj.accessRight;
                    }
                    public void set(TripOverviewEntity $obj, AccessRight value) {
                        $obj.accessRight = value;
                    }
                })
                .setPropertyName("accessRight")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$accessRight_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$accessRight_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setDefaultValue("UNKNOWN");
        ACCESS_RIGHT = _accessRight_builder.build();
        
        // Boolean.class here, not boolean.class, so the attribute stays boxed and a null is stored
        // and returned as null.
        AttributeBuilder<TripOverviewEntity, Boolean> _isPdr_builder =
                new AttributeBuilder<TripOverviewEntity, Boolean>("isPdr", Boolean.class)
                .setProperty(new Property<TripOverviewEntity, Boolean>(){
                    public Boolean get(TripOverviewEntity $obj) {
                        return $obj.isPdr;
                    }
                    public void set(TripOverviewEntity $obj, Boolean value) {
                        $obj.isPdr = value;
                    }
                })
                .setPropertyName("isPdr")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$isPdr_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$isPdr_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
        // IS_PDR has no default, so an unset value stays null in both the column and the object.
        IS_PDR = _isPdr_builder.build();
        
        // Plain nullable string column for the title.
        AttributeBuilder<TripOverviewEntity, String> _title_builder =
                new AttributeBuilder<TripOverviewEntity, String>("title", String.class)
                .setProperty(new Property<TripOverviewEntity, String>(){
                    public String get(TripOverviewEntity $obj) {
                        return $obj.title;
                    }
                    public void set(TripOverviewEntity $obj, String value) {
                        $obj.title = value;
                    }
                })
                .setPropertyName("title")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$title_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$title_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
        // StringAttribute constant for the title, usable with string operators.
        TITLE = _title_builder.buildString();
        
        // Boxed Boolean like IS_PDR, with no default value.
        AttributeBuilder<TripOverviewEntity, Boolean> _isGroupPnr_builder =
                new AttributeBuilder<TripOverviewEntity, Boolean>("isGroupPnr", Boolean.class)
                .setProperty(new Property<TripOverviewEntity, Boolean>(){
                    public Boolean get(TripOverviewEntity $obj) {
                        return $obj.isGroupPnr;
                    }
                    public void set(TripOverviewEntity $obj, Boolean value) {
                        $obj.isGroupPnr = value;
                    }
                })
                .setPropertyName("isGroupPnr")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$isGroupPnr_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$isGroupPnr_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
        IS_GROUP_PNR = _isGroupPnr_builder.build();
        
        // Nullable string column for the booking first name.
        AttributeBuilder<TripOverviewEntity, String> _bookingFirstName_builder =
                new AttributeBuilder<TripOverviewEntity, String>("bookingFirstName", String.class)
                .setProperty(new Property<TripOverviewEntity, String>(){
                    public String get(TripOverviewEntity $obj) {
                        return $obj.bookingFirstName;
                    }
                    public void set(TripOverviewEntity $obj, String value) {
                        $obj.bookingFirstName = value;
                    }
                })
                .setPropertyName("bookingFirstName")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$bookingFirstName_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$bookingFirstName_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
        // buildString again gives string query operators.
        BOOKING_FIRST_NAME = _bookingFirstName_builder.buildString();
        
        // Nullable string column for the calendar id; it is not a foreign key.
        AttributeBuilder<TripOverviewEntity, String> _calendarId_builder =
                new AttributeBuilder<TripOverviewEntity, String>("calendarId", String.class)
                .setProperty(new Property<TripOverviewEntity, String>(){
                    public String get(TripOverviewEntity $obj) {
                        return $obj.calendarId;
                    }
                    public void set(TripOverviewEntity $obj, String value) {
                        $obj.calendarId = value;
                    }
                })
                .setPropertyName("calendarId")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$calendarId_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$calendarId_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
        CALENDAR_ID = _calendarId_builder.buildString();
        
        // Third boxed Boolean flag, also with no default.
        AttributeBuilder<TripOverviewEntity, Boolean> _isFolder_builder =
                new AttributeBuilder<TripOverviewEntity, Boolean>("isFolder", Boolean.class)
                .setProperty(new Property<TripOverviewEntity, Boolean>(){
                    public Boolean get(TripOverviewEntity $obj) {
                        return $obj.isFolder;
                    }
                    public void set(TripOverviewEntity $obj, Boolean value) {
                        $obj.isFolder = value;
                    }
                })
                .setPropertyName("isFolder")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$isFolder_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$isFolder_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
        IS_FOLDER = _isFolder_builder.build();
        
        // Nullable string column for the booking last name.
        AttributeBuilder<TripOverviewEntity, String> _bookingLastName_builder =
                new AttributeBuilder<TripOverviewEntity, String>("bookingLastName", String.class)
                .setProperty(new Property<TripOverviewEntity, String>(){
                    public String get(TripOverviewEntity $obj) {
                        return $obj.bookingLastName;
                    }
                    public void set(TripOverviewEntity $obj, String value) {
                        $obj.bookingLastName = value;
                    }
                })
                .setPropertyName("bookingLastName")
                .setPropertyState(new Property<TripOverviewEntity, PropertyState>(){
                    public PropertyState get(TripOverviewEntity $obj) {
                        return $obj.$bookingLastName_state;
                    }
                    public void set(TripOverviewEntity $obj, PropertyState value) {
                        $obj.$bookingLastName_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false);
        // Last attribute descriptor; after this every constant used by the type builder is
        // assigned.
        BOOKING_LAST_NAME = _bookingLastName_builder.buildString();
        
        // Assembles the entity type. Cacheable lets loaded instances be kept by key. Not
        // immutable, read-only, stateless or a view means the instances are ordinary mutable
        // entities with tracked state.
        TypeBuilder<TripOverviewEntity> $typeBuilder =
                new TypeBuilder<TripOverviewEntity>(TripOverviewEntity.class, "TripOverviewEntity")
                .setBaseType(AbstractTripOverviewEntity.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<TripOverviewEntity>(){
                    // Factory requery calls to make an empty instance when it reads rows; it needs
                    // no constructor arguments.
                    public TripOverviewEntity get() {
                        return new TripOverviewEntity();
                    }
                })
                .setProxyProvider(new Function<TripOverviewEntity, EntityProxy<TripOverviewEntity>>(){
                    // Gives requery direct access to each instance's private proxy field without
                    // reflection.
                    public EntityProxy<TripOverviewEntity> apply(TripOverviewEntity $entity) {
                        return $entity.$proxy;
                    }
                });
        // Registers all 22 attribute descriptors; a descriptor left out here would not be part of
        // the type even though its constant exists.
        $typeBuilder.addAttribute(IS_PDR);
        $typeBuilder.addAttribute(IS_FOLDER);
        $typeBuilder.addAttribute(CREATION_DATE);
        $typeBuilder.addAttribute(ACCESS_RIGHT);
        $typeBuilder.addAttribute(END_DATE);
        $typeBuilder.addAttribute(LAST_MODIFIED_DATE);
        $typeBuilder.addAttribute(IS_GROUP_PNR);
        $typeBuilder.addAttribute(START_DATE);
        $typeBuilder.addAttribute(BOOKING_LAST_NAME);
        $typeBuilder.addAttribute(ASSOCIATED_RECORDS);
        $typeBuilder.addAttribute(IS_AIRHELP_ELIGIBLE);
        $typeBuilder.addAttribute(CALENDAR_ID);
        $typeBuilder.addAttribute(OWNER);
        $typeBuilder.addAttribute(FROM_LOCATION);
        $typeBuilder.addAttribute(BOOKING_FIRST_NAME);
        $typeBuilder.addAttribute(TO_LOCATION);
        $typeBuilder.addAttribute(TRIP_ID);
        $typeBuilder.addAttribute(ATTACHMENTS);
        $typeBuilder.addAttribute(PRODUCT_STATS);
        $typeBuilder.addAttribute(TITLE);
        $typeBuilder.addAttribute(TRIP_DETAILS);
        $typeBuilder.addAttribute(AIRHELP_LAST_UPDATED_MILLIS_UTC);
        // Registers the nine raw foreign-key expressions separately from the attributes, one for
        // each key-holding association; ATTACHMENTS has none.
        $typeBuilder.addExpression(TO_LOCATION_ID);
        $typeBuilder.addExpression(FROM_LOCATION_ID);
        $typeBuilder.addExpression(CREATION_DATE_ID);
        $typeBuilder.addExpression(LAST_MODIFIED_DATE_ID);
        $typeBuilder.addExpression(TRIP_DETAILS_ID);
        $typeBuilder.addExpression(START_DATE_ID);
        $typeBuilder.addExpression(PRODUCT_STATS_ID);
        $typeBuilder.addExpression(END_DATE_ID);
        $typeBuilder.addExpression(OWNER_ID);
        // Publishes the finished type last. Any instance creation, and so any proxy, depends on
        // this assignment.
        $TYPE = $typeBuilder.build();
    }
}
