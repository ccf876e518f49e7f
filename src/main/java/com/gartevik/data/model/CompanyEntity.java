/*
 * Persists a company's name and code and exposes its logos as a list of ImageRefEntity, using
 * requery descriptors gathered into $TYPE to bind the fields inherited from AbstractCompanyEntity.
 * The logo list is the inverse side of ImageRefEntity.COMPANY: no foreign key is declared here, so
 * the link lives on each image row. Cascades run outward from the company, so saving or deleting a
 * company also saves or deletes its logos.
 */
package com.gartevik.data.model;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import java.util.List;

/**
 * Requery entity for AbstractCompanyEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class CompanyEntity extends AbstractCompanyEntity implements Persistable {
    /**
     * Boxed Integer key that the database generates on insert. Read-only means requery never
     * writes it back, and the class offers no setter for it.
     */
    public static final NumericAttribute<CompanyEntity, Integer> ID =
    new AttributeBuilder<CompanyEntity, Integer>("id", Integer.class)
    .setProperty(new Property<CompanyEntity, Integer>() {
        @Override
        public Integer get(CompanyEntity entity) {
            return entity.id;
        }

        @Override
        public void set(CompanyEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<CompanyEntity, PropertyState>() {
        @Override
        public PropertyState get(CompanyEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(CompanyEntity entity, PropertyState value) {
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
     * One-to-many list attribute. The builder takes both the List container and the ImageRefEntity
     * element class so requery knows what to build. Read-only leaves the class without a setter,
     * so the list can only come from requery and cannot be replaced through this class. Cascading
     * SAVE and DELETE means a company save or delete reaches every logo in the list.
     */
    public static final Attribute<CompanyEntity, List<ImageRefEntity>> LOGOS =
    new ListAttributeBuilder<CompanyEntity, List<ImageRefEntity>, ImageRefEntity>("logos", List.class, ImageRefEntity.class)
    .setProperty(new Property<CompanyEntity, List<ImageRefEntity>>() {
        // The proxy uses this raw accessor to get at the list field.
        @Override
        public List<ImageRefEntity> get(CompanyEntity entity) {
            return entity.logos;
        }

        @Override
        public void set(CompanyEntity entity, List<ImageRefEntity> value) {
            entity.logos = value;
        }
    })
    .setPropertyName("logos")
    .setPropertyState(new Property<CompanyEntity, PropertyState>() {
        @Override
        public PropertyState get(CompanyEntity entity) {
            return entity.$logos_state;
        }

        @Override
        public void set(CompanyEntity entity, PropertyState value) {
            entity.$logos_state = value;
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
        // A Supplier defers reading ImageRefEntity.COMPANY until requery needs it, because the two
        // classes refer to each other's static fields.
        @Override
        public Attribute get() {
            return ImageRefEntity.COMPANY;
        }
    })
    .build();

    /**
     * Nullable, non-unique text column that is loaded eagerly with the row.
     */
    public static final StringAttribute<CompanyEntity, String> NAME =
    new AttributeBuilder<CompanyEntity, String>("name", String.class)
    .setProperty(new Property<CompanyEntity, String>() {
        @Override
        public String get(CompanyEntity entity) {
            return entity.name;
        }

        @Override
        public void set(CompanyEntity entity, String value) {
            entity.name = value;
        }
    })
    .setPropertyName("name")
    .setPropertyState(new Property<CompanyEntity, PropertyState>() {
        @Override
        public PropertyState get(CompanyEntity entity) {
            return entity.$name_state;
        }

        @Override
        public void set(CompanyEntity entity, PropertyState value) {
            entity.$name_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable and not unique, so this mapping does not force company codes to be distinct.
     */
    public static final StringAttribute<CompanyEntity, String> CODE =
    new AttributeBuilder<CompanyEntity, String>("code", String.class)
    .setProperty(new Property<CompanyEntity, String>() {
        @Override
        public String get(CompanyEntity entity) {
            return entity.code;
        }

        @Override
        public void set(CompanyEntity entity, String value) {
            entity.code = value;
        }
    })
    .setPropertyName("code")
    .setPropertyState(new Property<CompanyEntity, PropertyState>() {
        @Override
        public PropertyState get(CompanyEntity entity) {
            return entity.$code_state;
        }

        @Override
        public void set(CompanyEntity entity, PropertyState value) {
            entity.$code_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Ties the four attributes to the factory and the proxy provider. Static fields initialise in
     * order, so the attributes must stay above this line. Cacheable lets requery reuse loaded
     * instances by key.
     */
    public static final Type<CompanyEntity> $TYPE = new TypeBuilder<CompanyEntity>(CompanyEntity.class, "CompanyEntity")
    .setBaseType(AbstractCompanyEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<CompanyEntity>() {
        @Override
        public CompanyEntity get() {
            return new CompanyEntity();
        }
    })
    .setProxyProvider(new Function<CompanyEntity, EntityProxy<CompanyEntity>>() {
        @Override
        public EntityProxy<CompanyEntity> apply(CompanyEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(CODE)
    .addAttribute(ID)
    .addAttribute(LOGOS)
    .addAttribute(NAME)
    .build();

    private PropertyState $id_state;

    private PropertyState $logos_state;

    private PropertyState $name_state;

    private PropertyState $code_state;

    /**
     * One proxy per instance, built from $TYPE. It is excluded from Java serialization.
     */
    private final transient EntityProxy<CompanyEntity> $proxy = new EntityProxy<CompanyEntity>(this, $TYPE);

    public CompanyEntity() {
    }

    public Integer getId() {
        // May reflect a database-assigned key only after the company has been inserted through
        // requery.
        return $proxy.get(ID);
    }

    public List<ImageRefEntity> getLogos() {
        // Returns the list held by the proxy. No matching setter exists, in line with the
        // read-only attribute.
        return $proxy.get(LOGOS);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        // Going through the proxy marks NAME as modified, so an update writes the new value.
        $proxy.set(NAME, name);
    }

    public String getCode() {
        return $proxy.get(CODE);
    }

    public void setCode(String code) {
        $proxy.set(CODE, code);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and the matching hashCode below both come from the proxy, not from object
        // identity. A null argument fails the instanceof test.
        return obj instanceof CompanyEntity && ((CompanyEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The proxy supplies the text.
        return $proxy.toString();
    }
}
