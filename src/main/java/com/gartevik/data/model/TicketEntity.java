/*
 * Maps a ticket record with a number, company, status, an integer key and an optional link to a
 * DateTimeEntity for the requery library. Static attribute objects describe each column and give
 * the library direct get/set access to the instance fields and their PropertyState slots, and
 * $TYPE gathers them with a factory and a proxy lookup. Each instance builds an EntityProxy over
 * $TYPE, and every public getter, setter, equals, hashCode and toString goes through that proxy,
 * so the library can load values and track state per property. $TYPE is declared after the
 * attributes it adds, so static initialization in textual order has them built before it reads
 * them.
 */
package com.gartevik.data.model;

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
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * The fields issuanceDate, id, number, company and status used below are not declared in this
 * class; they come from AbstractTicketEntity, which $TYPE also names as the base type.
 */
public class TicketEntity extends AbstractTicketEntity implements Persistable {

    // Raw foreign key column for issuanceDate, referencing DateTimeEntity.ID
    public final static  QueryExpression<Integer> ISSUANCE_DATE_ID = new AttributeBuilder<>("issuanceDate", Integer.class)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(com.gartevik.data.model.DateTimeEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>(){

            // Returns the referenced key only when called, so DateTimeEntity.ID is not read while
            // this class's statics are still being built.
            public Attribute get() {
                return com.gartevik.data.model.DateTimeEntity.ID;
            }

        }
        )
        .setDeleteAction(ReferentialAction.NO_ACTION)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .build()
    ;
    /**
     * Object-level view of the same issuanceDate column: a one-to-one link that may be null, where
     * a ticket can exist with no date. Deleting the referenced row takes no database action, key
     * updates cascade, and entity save and delete cascade to the attached DateTimeEntity.
     */
    public final static QueryAttribute<com.gartevik.data.model.TicketEntity, com.gartevik.data.model.DateTimeEntity> ISSUANCE_DATE = new AttributeBuilder<com.gartevik.data.model.TicketEntity, com.gartevik.data.model.DateTimeEntity>("issuanceDate", com.gartevik.data.model.DateTimeEntity.class)
        .setProperty(new Property<com.gartevik.data.model.TicketEntity, com.gartevik.data.model.DateTimeEntity>() {
            // These accessors read and write the raw field directly; only the public getters and
            // setters further down route through $proxy.
            public com.gartevik.data.model.DateTimeEntity get(com.gartevik.data.model.TicketEntity entity) {
                return entity.issuanceDate;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, com.gartevik.data.model.DateTimeEntity issuanceDate) {
                entity.issuanceDate = issuanceDate;
            }

        }
        )
        .setPropertyName("issuanceDate")
        .setPropertyState(new Property<com.gartevik.data.model.TicketEntity, PropertyState>() {
            // Lets the library keep this property's PropertyState in $issuanceDate_state, which
            // stays null until the library first sets it.
            public PropertyState get(com.gartevik.data.model.TicketEntity entity) {
                return entity.$issuanceDate_state;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, PropertyState value) {
                entity.$issuanceDate_state = value;
            }

        }
        )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(com.gartevik.data.model.DateTimeEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>(){

            // Same deferred lookup as the raw key expression, so both point at DateTimeEntity.ID.
            public Attribute get() {
                return com.gartevik.data.model.DateTimeEntity.ID;
            }

        }
        )
        .setDeleteAction(ReferentialAction.NO_ACTION)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_ONE)
        .build()
    ;
    /**
     * Primary key, marked as key, generated and read-only, so the class offers getId but no
     * setter. buildNumeric returns a NumericAttribute, which gives queries numeric comparisons on
     * it.
     */
    public final static NumericAttribute<com.gartevik.data.model.TicketEntity, Integer> ID = new AttributeBuilder<com.gartevik.data.model.TicketEntity, Integer>("id", Integer.class)
        .setProperty(new Property<com.gartevik.data.model.TicketEntity, Integer>() {
            public Integer get(com.gartevik.data.model.TicketEntity entity) {
                return entity.id;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, Integer id) {
                entity.id = id;
            }

        }
        )
        .setPropertyName("id")
        .setPropertyState(new Property<com.gartevik.data.model.TicketEntity, PropertyState>() {
            public PropertyState get(com.gartevik.data.model.TicketEntity entity) {
                return entity.$id_state;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, PropertyState value) {
                entity.$id_state = value;
            }

        }
        )
        .setKey(true)
        .setGenerated(true)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .buildNumeric()
    ;
    /**
     * buildString returns a StringAttribute for string conditions in queries; being nullable and
     * not unique, missing or duplicate ticket numbers are allowed by this mapping.
     */
    public final static StringAttribute<com.gartevik.data.model.TicketEntity, String> NUMBER = new AttributeBuilder<com.gartevik.data.model.TicketEntity, String>("number", String.class)
        .setProperty(new Property<com.gartevik.data.model.TicketEntity, String>() {
            public String get(com.gartevik.data.model.TicketEntity entity) {
                return entity.number;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, String number) {
                entity.number = number;
            }

        }
        )
        .setPropertyName("number")
        .setPropertyState(new Property<com.gartevik.data.model.TicketEntity, PropertyState>() {
            public PropertyState get(com.gartevik.data.model.TicketEntity entity) {
                return entity.$number_state;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, PropertyState value) {
                entity.$number_state = value;
            }

        }
        )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString()
    ;
    /**
     * Same settings as NUMBER: nullable, not unique, no checks on the value.
     */
    public final static StringAttribute<com.gartevik.data.model.TicketEntity, String> COMPANY = new AttributeBuilder<com.gartevik.data.model.TicketEntity, String>("company", String.class)
        .setProperty(new Property<com.gartevik.data.model.TicketEntity, String>() {
            public String get(com.gartevik.data.model.TicketEntity entity) {
                return entity.company;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, String company) {
                entity.company = company;
            }

        }
        )
        .setPropertyName("company")
        .setPropertyState(new Property<com.gartevik.data.model.TicketEntity, PropertyState>() {
            public PropertyState get(com.gartevik.data.model.TicketEntity entity) {
                return entity.$company_state;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, PropertyState value) {
                entity.$company_state = value;
            }

        }
        )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString()
    ;
    /**
     * Status is a free-form nullable string; nothing here limits it to a fixed set of values.
     */
    public final static StringAttribute<com.gartevik.data.model.TicketEntity, String> STATUS = new AttributeBuilder<com.gartevik.data.model.TicketEntity, String>("status", String.class)
        .setProperty(new Property<com.gartevik.data.model.TicketEntity, String>() {
            public String get(com.gartevik.data.model.TicketEntity entity) {
                return entity.status;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, String status) {
                entity.status = status;
            }

        }
        )
        .setPropertyName("status")
        .setPropertyState(new Property<com.gartevik.data.model.TicketEntity, PropertyState>() {
            public PropertyState get(com.gartevik.data.model.TicketEntity entity) {
                return entity.$status_state;
            }

            public void set(com.gartevik.data.model.TicketEntity entity, PropertyState value) {
                entity.$status_state = value;
            }

        }
        )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString()
    ;
    /**
     * Entity descriptor, marked cacheable and mutable. The factory gives the library a way to
     * create empty tickets, the proxy provider returns each instance's own $proxy, and
     * ISSUANCE_DATE_ID is added as an expression rather than as an attribute.
     */
    public final static io.requery.meta.Type<com.gartevik.data.model.TicketEntity> $TYPE = new TypeBuilder<>(com.gartevik.data.model.TicketEntity.class, "TicketEntity")
        .setBaseType(com.gartevik.data.model.AbstractTicketEntity.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<com.gartevik.data.model.TicketEntity>() {
            public com.gartevik.data.model.TicketEntity get() {
                return new TicketEntity();
            }

        }
        )
        .setProxyProvider(new Function<com.gartevik.data.model.TicketEntity, EntityProxy<com.gartevik.data.model.TicketEntity>>() {
            public EntityProxy<com.gartevik.data.model.TicketEntity> apply(com.gartevik.data.model.TicketEntity entity) {
                return entity.$proxy;
            }

        }
        )
        .addAttribute(NUMBER)
        .addAttribute(STATUS)
        .addAttribute(ISSUANCE_DATE)
        .addAttribute(ID)
        .addAttribute(COMPANY)
        .addExpression(ISSUANCE_DATE_ID)
        .build()
    ;

    /**
     * Built in the field initializer, which runs after static initialization, so $TYPE is already
     * set; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<com.gartevik.data.model.TicketEntity> $proxy = new EntityProxy<com.gartevik.data.model.TicketEntity> (this, com.gartevik.data.model.TicketEntity.$TYPE);

    /**
     * One state slot per mapped property, read and written only through the setPropertyState
     * accessors above; a new mapped property needs its own slot and accessor pair.
     */
    private PropertyState $id_state;

    private PropertyState $number_state;

    private PropertyState $company_state;

    private PropertyState $status_state;

    private PropertyState $issuanceDate_state;

    /**
     * Reading through the proxy rather than the field lets the library supply the value and its
     * state; the result may be null because the link is nullable.
     */
    public com.gartevik.data.model.DateTimeEntity getIssuanceDate() {
        return $proxy.get(ISSUANCE_DATE);
    }

    /**
     * Writing through the proxy records the change; because of CascadeAction.SAVE, saving this
     * ticket also saves the given DateTimeEntity.
     */
    public void setIssuanceDate(com.gartevik.data.model.DateTimeEntity issuanceDate) {
        $proxy.set(ISSUANCE_DATE, issuanceDate);
    }

    /**
     * Returns null until the library stores a value in id, as for a ticket never persisted.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    public String getNumber() {
        return $proxy.get(NUMBER);
    }

    /**
     * Passing null is allowed since the column is nullable.
     */
    public void setNumber(String number) {
        $proxy.set(NUMBER, number);
    }

    public String getCompany() {
        return $proxy.get(COMPANY);
    }

    public void setCompany(String company) {
        $proxy.set(COMPANY, company);
    }

    public String getStatus() {
        return $proxy.get(STATUS);
    }

    /**
     * Any string, including null, is accepted and recorded through the proxy.
     */
    public void setStatus(String status) {
        $proxy.set(STATUS, status);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to the two proxies; null or any object that is not a TicketEntity
        // gives false.
        if ((obj instanceof com.gartevik.data.model.TicketEntity)) {
            return (((com.gartevik.data.model.TicketEntity) obj).$proxy.equals(this.$proxy));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so equal tickets yield equal hash codes.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text comes from the proxy, not from the fields directly.
        return $proxy.toString();
    }

}
