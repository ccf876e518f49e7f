/*
 * Turns a trip's product list into a RecyclerView feed of typed cards and then patches that feed
 * in place as extra data arrives. setProducts filters the products, converts them to ViewItem
 * rows, carries view state and existing AirHelp cards over from the previous rows, and dispatches
 * a DiffUtil result. The add* methods (AirHelp, flight status, weather, exchange rates, taxi and
 * activity availability) find a row by product refId through findProductById, change the row or
 * its product, and notify only the affected positions. Every bind reads the shared items list, the
 * single Listeners object and the read-only flag, so setProducts should run before any of the add*
 * calls can find anything.
 */
package com.gartevik.ui.tripdetails;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.common.SuppressFBWarnings;
import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.FlightStatusInfo;
import com.gartevik.network.model.common.LayoverSegment;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.network.model.common.PotentialCompensation;
import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.SegmentCompensation;
import com.gartevik.network.model.common.Service;
import com.gartevik.network.model.common.StaySegment;
import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.network.model.common.TaxiReco;
import com.gartevik.network.model.common.WeatherResult;
import com.gartevik.network.model.common.mla.Activity;
import com.gartevik.ui.tripdetails.cards.AccommodationViewHolder;
import com.gartevik.ui.tripdetails.cards.ActivityRecoLayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.ActivityRecoViewHolder;
import com.gartevik.ui.tripdetails.cards.AirHelpViewHolder;
import com.gartevik.ui.tripdetails.cards.AirViewHolder;
import com.gartevik.ui.tripdetails.cards.CarViewHolder;
import com.gartevik.ui.tripdetails.cards.LayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.LoungeRecoLayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.LoungeRecoViewHolder;
import com.gartevik.ui.tripdetails.cards.MoveSegmentViewHolder;
import com.gartevik.ui.tripdetails.cards.ParkingRecoLayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.ParkingRecoViewHolder;
import com.gartevik.ui.tripdetails.cards.RecoGroupViewHolder;
import com.gartevik.ui.tripdetails.cards.StaySegmentOrServiceViewHolder;
import com.gartevik.ui.tripdetails.cards.TaxiRecoLayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.TaxiRecoViewHolder;
import com.gartevik.ui.tripdetails.cards.TrainViewHolder;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnActivityRecoClickListener;
import com.gartevik.ui.tripdetails.listeners.OnAirHelpClickListener;
import com.gartevik.ui.tripdetails.listeners.OnAirHelpDisplayListener;
import com.gartevik.ui.tripdetails.listeners.OnBoardingPassClickListener;
import com.gartevik.ui.tripdetails.listeners.OnDirectionsClickListener;
import com.gartevik.ui.tripdetails.listeners.OnDiscoverClickListener;
import com.gartevik.ui.tripdetails.listeners.OnEditSegmentClickListener;
import com.gartevik.ui.tripdetails.listeners.OnFlightCheckinClickListener;
import com.gartevik.ui.tripdetails.listeners.OnLoungeRecoClickListener;
import com.gartevik.ui.tripdetails.listeners.OnParkingRecoClickListener;
import com.gartevik.ui.tripdetails.listeners.OnTaxiRecoClickListener;
import com.gartevik.ui.tripdetails.listeners.OnViewItemDisplayListener;
import com.gartevik.util.ConfigurationCompat;
import com.gartevik.util.DevCenter;
import com.gartevik.util.SegmentExtensions;
import com.gartevik.util.StringUtils;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for displaying Trip as a feed view.
 * View types are mapped to items using {@link ViewItem#type}.
 */
public class TripDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an immutable empty list and is replaced by setProducts; addAirhelp then inserts
     * into it, so the converter must return a mutable list.
     */
    private List<ViewItem> items = Collections.emptyList();
    /**
     * One shared holder for every click and display callback; the same instance is passed to each
     * bind, so a listener set later is seen by the next bind without rebuilding rows.
     */
    private final Listeners listeners = new Listeners();
    private final DevCenter devCenter;

    /**
     * Handed only to reco group holders, and only when they are created in onCreateViewHolder.
     */
    @Nullable
    private OnViewItemDisplayListener viewItemDisplayListener;
    /**
     * Forwarded to segment and accommodation binds; updated by setProducts after the diff has been
     * dispatched.
     */
    private boolean isReadOnlyTrip;
    /**
     * Keeps the previous trip timestamp so the next setProducts can give the diff callback both
     * the old and the new value.
     */
    private long tripTimestamp;

    TripDetailsAdapter(DevCenter devCenter) {
        this.devCenter = devCenter;
        // Row ids come from ViewItem.itemId(), which lets RecyclerView keep and animate views
        // across setProducts diffs and in-place inserts.
        setHasStableIds(true);
    }

    @Override
    @ViewItem.Type
    public int getItemViewType(int position) {
        // The type lives on the ViewItem and can be rewritten by the AirHelp logic, so the view
        // type follows whatever the row currently says.
        return items.get(position).type;
    }

    /**
     * Returns the top-level row index for a refId, or -1 when nothing matches; a product held
     * inside a reco group yields the position of its group row.
     */
    int getPositionByProductRefId(String refId) {
        ProductLookupResult result = findProductById(refId);
        // NOTHING_FOUND is a single shared instance, so comparing by reference is enough here.
        return result == ProductLookupResult.NOTHING_FOUND ? -1 : result.position;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).itemId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each ViewItem type to a holder factory; the layover variants have their own holder
        // classes, except reco groups and AirHelp, which reuse one class with a boolean flag.
        RecyclerView.ViewHolder vh;

        switch (viewType) {
            case ViewItem.AIR_VIEW_TYPE:
                vh = AirViewHolder.create(parent);
                break;
            case ViewItem.ACCOMMODATION_VIEW_TYPE:
                vh = AccommodationViewHolder.create(parent);
                break;
            case ViewItem.CAR_VIEW_TYPE:
                vh = CarViewHolder.create(parent);
                break;
            case ViewItem.TRAIN_VIEW_TYPE:
                vh = TrainViewHolder.create(parent);
                break;
            case ViewItem.STAY_VIEW_TYPE:
                vh = StaySegmentOrServiceViewHolder.create(parent);
                break;
            case ViewItem.MOVE_VIEW_TYPE:
                vh = MoveSegmentViewHolder.create(parent);
                break;
            case ViewItem.LAYOVER_VIEW_TYPE:
                vh = LayoverViewHolder.create(parent);
                break;
            case ViewItem.TAXI_RECO_VIEW_TYPE:
                vh = TaxiRecoViewHolder.create(parent, false);
                break;
            case ViewItem.TAXI_RECO_LAYOVER_VIEW_TYPE:
                vh = TaxiRecoLayoverViewHolder.create(parent, false);
                break;
            case ViewItem.ACTIVITY_RECO_VIEW_TYPE:
                vh = ActivityRecoViewHolder.create(parent, false);
                break;
            case ViewItem.ACTIVITY_RECO_LAYOVER_VIEW_TYPE:
                vh = ActivityRecoLayoverViewHolder.create(parent, false);
                break;
            case ViewItem.RECO_GROUP_VIEW_TYPE:
                // The display listener is passed only at creation, so it should be set before the
                // feed is first laid out.
                vh = RecoGroupViewHolder.create(parent, false, viewItemDisplayListener);
                break;
            case ViewItem.RECO_GROUP_LAYOVER_VIEW_TYPE:
                vh = RecoGroupViewHolder.create(parent, true, viewItemDisplayListener);
                break;
            case ViewItem.LOUNGE_RECO_VIEW_TYPE:
                vh = LoungeRecoViewHolder.create(parent, false);
                break;
            case ViewItem.LOUNGE_RECO_LAYOVER_VIEW_TYPE:
                vh = LoungeRecoLayoverViewHolder.create(parent, false);
                break;
            case ViewItem.PARKING_RECO_VIEW_TYPE:
                vh = ParkingRecoViewHolder.create(parent, false);
                break;
            case ViewItem.PARKING_RECO_LAYOVER_VIEW_TYPE:
                vh = ParkingRecoLayoverViewHolder.create(parent, false);
                break;
            case ViewItem.AIRHELP_VIEW_TYPE:
                vh = AirHelpViewHolder.create(parent, false);
                break;
            case ViewItem.AIRHELP_LAYOVER_VIEW_TYPE:
                vh = AirHelpViewHolder.create(parent, true);
                break;
            default:
                // Any type the converter or the AirHelp code produces must be listed here, or
                // inflating that row throws.
                throw new IllegalArgumentException("Cannot create VH, unknown ViewType = " + viewType);
        }

        return vh;
    }

    @SuppressWarnings("squid:MethodCyclomaticComplexity")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item's exchange rate and availability fields are read up front; they stay null until
        // addExchangeRates, addTaxiAvailability or addActivityAvailability fill them in.
        ViewItem item = items.get(position);
        ExchangeRate exchangeRate = item.exchangeRate;
        List<TaxiAvailability> taxiAvailabilities = item.taxiAvailabilities;
        Activity activityAvailability = item.activityAvailability;
        // There is no default branch, so a view type missing from this switch leaves the recycled
        // holder showing its previous content.
        switch (getItemViewType(position)) {
            case ViewItem.AIR_VIEW_TYPE: {
                AirViewHolder air = (AirViewHolder) holder;
                // The holder keeps a reference to its ViewItem alongside the bound data, and the
                // same pattern is repeated for the other segment holders below.
                air.viewItem = item;
                air.bindSegment(item, exchangeRate, listeners, isReadOnlyTrip);
                break;
            }
            case ViewItem.ACCOMMODATION_VIEW_TYPE: {
                AccommodationViewHolder accommodation = (AccommodationViewHolder) holder;
                accommodation.viewItem = item;
                accommodation.bindData(item, exchangeRate, listeners, isReadOnlyTrip);
                break;
            }
            case ViewItem.CAR_VIEW_TYPE: {
                CarViewHolder car = (CarViewHolder) holder;
                car.viewItem = item;
                car.bindData(item, exchangeRate, listeners, isReadOnlyTrip);
                break;
            }
            case ViewItem.TRAIN_VIEW_TYPE: {
                TrainViewHolder train = (TrainViewHolder) holder;
                train.viewItem = item;
                train.bindData(item, exchangeRate, listeners, isReadOnlyTrip);
                break;
            }
            case ViewItem.STAY_VIEW_TYPE:
                // One view type covers two product classes; a product that is neither a
                // StaySegment nor a Service binds nothing.
                if (item.product() instanceof StaySegment) {
                    StaySegmentOrServiceViewHolder stay = (StaySegmentOrServiceViewHolder) holder;
                    stay.viewItem = item;
                    stay.bindData(item, exchangeRate, listeners, isReadOnlyTrip);
                } else if (item.product() instanceof Service) {
                    StaySegmentOrServiceViewHolder service = (StaySegmentOrServiceViewHolder) holder;
                    service.viewItem = item;
                    // The Service branch binds only the product and read-only flag, with no
                    // exchange rate or listeners.
                    service.bindData((Service) item.product(), isReadOnlyTrip);
                }
                break;
            case ViewItem.MOVE_VIEW_TYPE: {
                MoveSegmentViewHolder moveSegment = (MoveSegmentViewHolder) holder;
                moveSegment.viewItem = item;
                moveSegment.bindData(item, exchangeRate, listeners, isReadOnlyTrip);
                break;
            }
            // The layover card receives every product in the feed, flattened from groups by
            // convertToProducts, which is rebuilt on each bind of a layover row.
            case ViewItem.LAYOVER_VIEW_TYPE: {
                ((LayoverViewHolder) holder).bindLayover((LayoverSegment) item.product(), convertToProducts(items));
                break;
            }
            case ViewItem.TAXI_RECO_VIEW_TYPE: {
                ((TaxiRecoViewHolder) holder).bindReco((TaxiReco) item.product(), taxiAvailabilities, listeners);
                break;
            }
            case ViewItem.TAXI_RECO_LAYOVER_VIEW_TYPE: {
                ((TaxiRecoLayoverViewHolder) holder).bindReco((TaxiReco) item.product(), taxiAvailabilities, listeners);
                break;
            }
            case ViewItem.ACTIVITY_RECO_VIEW_TYPE: {
                ((ActivityRecoViewHolder) holder).bindReco((ActivityReco) item.product(), activityAvailability, listeners);
                break;
            }
            case ViewItem.ACTIVITY_RECO_LAYOVER_VIEW_TYPE: {
                ((ActivityRecoLayoverViewHolder) holder).bindReco((ActivityReco) item.product(), activityAvailability, listeners);
                break;
            }
            // Both reco group types bind the same way; the layover flag was already fixed when the
            // holder was created.
            case ViewItem.RECO_GROUP_VIEW_TYPE:
            case ViewItem.RECO_GROUP_LAYOVER_VIEW_TYPE: {
                ((RecoGroupViewHolder) holder).bind(item.innerGroup, listeners);
                break;
            }
            case ViewItem.LOUNGE_RECO_VIEW_TYPE: {
                ((LoungeRecoViewHolder) holder).bindReco((LoungeReco) item.product(), listeners);
                break;
            }
            case ViewItem.LOUNGE_RECO_LAYOVER_VIEW_TYPE: {
                ((LoungeRecoLayoverViewHolder) holder).bindReco((LoungeReco) item.product(), listeners);
                break;
            }
            case ViewItem.PARKING_RECO_VIEW_TYPE: {
                ((ParkingRecoViewHolder) holder).bindReco((ParkingReco) item.product(), listeners);
                break;
            }
            case ViewItem.PARKING_RECO_LAYOVER_VIEW_TYPE: {
                ((ParkingRecoLayoverViewHolder) holder).bindReco((ParkingReco) item.product(), listeners);
                break;
            }
            // Both AirHelp types bind the same AirSegment, whose AirHelp URL and compensation
            // fields were filled in by addAirhelp.
            case ViewItem.AIRHELP_VIEW_TYPE:
            case ViewItem.AIRHELP_LAYOVER_VIEW_TYPE: {
                ((AirHelpViewHolder) holder).bindAirHelpCard((AirSegment) item.product(), listeners);
                break;
            }
        }
    }

    /**
     * Unlike items.get, an out-of-range position returns null instead of throwing.
     */
    ViewItem viewItemForPosition(int position) {
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    void setProducts(List<Product> products, long tripTimestamp, boolean isReadOnlyTrip) {
        // Filtering happens before conversion, so ProductService entries never become rows.
        List<Product> supportedProducts = filterSupported(products);

        // Snapshot of the current rows for the diff, taken before this.items is replaced.
        ArrayList<ViewItem> oldItems = new ArrayList<>(this.items);
        // The carousel converter is chosen when the DevCenter flag isSupportRecoCarousel is on;
        // otherwise the sequential converter is used.
        List<ViewItem> newItems = (devCenter.isSupportRecoCarousel() ? ProductToViewItemConverter.CAROUSEL
                : ProductToViewItemConverter.SEQUENTIAL).convert(supportedProducts);
        // View state is copied before AirHelp cards are spliced in; copyAirHelp inserts into
        // newItems, so it needs a mutable list.
        copyViewState(oldItems, newItems);
        copyAirHelp(oldItems, newItems);
        this.items = newItems;

        // this.tripTimestamp still holds the previous value here, which is why the two fields are
        // assigned only after the diff is dispatched.
        ViewItemDiffCallback diffCallback = new ViewItemDiffCallback(oldItems, newItems, this.tripTimestamp, tripTimestamp);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        // The diff is computed on the calling thread and its inserts, removes, moves and changes
        // go to this adapter.
        diffResult.dispatchUpdatesTo(this);

        this.isReadOnlyTrip = isReadOnlyTrip;
        this.tripTimestamp = tripTimestamp;
    }

    /**
     * Matches old and new rows by itemId and lets each new row take over the matching old row's
     * view state; rows with no old match keep their defaults.
     */
    private void copyViewState(List<ViewItem> oldItems, List<ViewItem> newItems) {
        Map<Integer, ViewItem> oldItemsById = new HashMap<>();
        for (ViewItem oldItem : oldItems) {
            // If two old rows share an id, the later one wins because HashMap.put overwrites.
            oldItemsById.put(oldItem.itemId(), oldItem);
        }
        for (ViewItem newItem : newItems) {
            ViewItem oldItem = oldItemsById.get(newItem.itemId());
            if (oldItem != null) {
                newItem.copyViewStateFrom(oldItem);
            }
        }
    }

    // old AirHelp items whose air segment (view type 0) is still present in the new items
    private Map<String, ViewItem> findValidAirHelpItems(List<ViewItem> oldItems, List<ViewItem> newItems) {
        // Only air rows count, so an AirHelp card survives only while its flight row is still in
        // the feed; every air row must have a product.
        Set<String> newItemsRefIds = newItems.stream()
                .filter(viewItem -> viewItem.type == ViewItem.AIR_VIEW_TYPE)
                .map(viewItem -> viewItem.product.getRefId())
                .collect(Collectors.toSet());
        return oldItems.stream()
                .filter(viewItem -> viewItem.isAirHelpType() && newItemsRefIds.contains(viewItem.product.getRefId()))
                .collect(Collectors.toMap(viewItem -> viewItem.product.getRefId(), viewItem -> viewItem));
    }

    /**
     * Re-inserts the surviving old AirHelp ViewItem objects right after their air rows in the new
     * list, reusing the objects instead of creating new ones.
     */
    private void copyAirHelp(List<ViewItem> oldItems, List<ViewItem> newItems) {
        Map<String, ViewItem> validAirHelpItems = findValidAirHelpItems(oldItems, newItems);
        // The list grows while this loop runs; an inserted card lands at i + 1 and is visited
        // next, but it is skipped because its type is not AIR_VIEW_TYPE.
        for (int i = 0; i < newItems.size(); i++) {
            ViewItem item = newItems.get(i);
            if (item.type == ViewItem.AIR_VIEW_TYPE && validAirHelpItems.containsKey(item.product.getRefId())) {
                ViewItem airHelp = validAirHelpItems.get(item.product.getRefId());
                // The card is pointed at the new air product, so AirHelp fields set on the old
                // product object are not carried over by this step.
                airHelp.product = item.product;
                airHelp.previousType = ViewItem.AIR_VIEW_TYPE;

                final int nextItemIndex = i + 1;
                // For example, new rows [Air A, Layover L, Air B] with an old card for A: the card
                // is typed as the layover variant, inserted at index 1, giving [A, AH, L, B].
                if (nextItemIndex < newItems.size()) { // is not last item
                    ViewItem nextItem = newItems.get(nextItemIndex);
                    // 18: AirHelp card followed by a layover, 17: plain AirHelp card
                    airHelp.type = nextItem.product instanceof LayoverSegment ? ViewItem.AIRHELP_LAYOVER_VIEW_TYPE : ViewItem.AIRHELP_VIEW_TYPE;
                    // Neighbour links are kept on both sides of the inserted card: the card points
                    // at the following row, and the following row points back at the card.
                    airHelp.nextType = nextItem.type;

                    // The chained assignment sets both the air row's nextType and the following
                    // row's previousType to the card's type.
                    item.nextType = nextItem.previousType = airHelp.type;
                    newItems.add(nextItemIndex, airHelp);
                } else {
                    // When the air row is last, the card is appended and has no following row to
                    // link.
                    newItems.add(airHelp);
                }

                item.nextType = airHelp.type;
            }
        }
    }

    /**
     * Rows with a product contribute it directly; rows without one are treated as groups and
     * expanded through innerGroupToProducts.
     */
    private List<Product> convertToProducts(List<ViewItem> viewItems) {
        List<Product> products = new ArrayList<>();

        for (ViewItem item : viewItems) {
            if (item.product != null) {
                products.add(item.product);
            } else {
                products.addAll(item.innerGroupToProducts());
            }
        }

        return products;
    }

    /**
     * Every ProductType except ProductService is accepted, so a newly added enum constant is shown
     * without changes here.
     */
    private List<Product> filterSupported(List<Product> products) {
        Set<ProductType> supportedProductsTypes = new HashSet<>(Arrays.asList(ProductType.values()));
        supportedProductsTypes.remove(ProductType.ProductService);

        List<Product> supportedProducts = new ArrayList<>();
        for (Product product : products) {
            // Products are matched by their reported getType(), not by their Java class.
            if (supportedProductsTypes.contains(product.getType())) {
                supportedProducts.add(product);
            }
        }

        return supportedProducts;
    }

    @Override
    public int getItemCount() {
        // Counts top-level rows only; products inside reco groups do not add to it.
        return items.size();
    }

    /**
     * Each setter below only stores the callback in the shared Listeners object; none of them
     * triggers a redraw.
     */
    void setOnEditSegmentClickedListener(OnEditSegmentClickListener listener) {
        listeners.onEditSegmentClickedListener = listener;
    }

    void setOnFlightCheckinClickListener(OnFlightCheckinClickListener listener) {
        listeners.onFlightCheckinClickListener = listener;
    }

    void setOnDirectionsClickListener(@Nullable OnDirectionsClickListener listener) {
        listeners.onDirectionsClickListener = listener;
    }

    void setOnDiscoverClickListener(@Nullable OnDiscoverClickListener listener) {
        listeners.onDiscoverClickListener = listener;
    }

    void setOnTaxiRecoClickListener(OnTaxiRecoClickListener onTaxiRecoClickListener) {
        listeners.onTaxiRecoClickListener = onTaxiRecoClickListener;
    }

    void setOnActivityRecoClickListener(OnActivityRecoClickListener listener) {
        listeners.onActivityRecoClickListener = listener;
    }

    void setOnLoungeRecoClickListener(OnLoungeRecoClickListener listener) {
        listeners.onLoungeRecoClickListener = listener;
    }

    void setOnParkingRecoClickListener(OnParkingRecoClickListener listener) {
        listeners.onParkingRecoClickListener = listener;
    }

    void setOnAirHelpClickListener(OnAirHelpClickListener listener) {
        listeners.onAirHelpClickListener = listener;
    }

    void setOnAirHelpDisplayedListener(OnAirHelpDisplayListener listener) {
        listeners.onAirHelpDisplayListener = listener;
    }

    void setOnBoardingPassClickListener(OnBoardingPassClickListener listener) {
        listeners.onBoardingPassClickListener = listener;
    }

    /**
     * Unlike the other callbacks, this one is kept on the adapter itself and reaches only reco
     * group holders created after it is set.
     */
    void setOnProductDisplayedListener(OnViewItemDisplayListener viewItemDisplayListener) {
        this.viewItemDisplayListener = viewItemDisplayListener;
    }

    void addAirhelp(@NonNull List<SegmentCompensation> segmentsCompensations) {
        // Collected once up front and extended on each insert, so a compensation list that repeats
        // a refId does not insert a second card for the same segment.
        Set<String> existingAirHelpItems = items.stream()
                .filter(viewItem -> viewItem.isAirHelpType())
                .map(viewItem -> viewItem.product.getRefId()).collect(Collectors.toCollection(HashSet::new));

        // A refId is recorded only after a card is actually inserted, so a compensation that was
        // skipped for having no URL can still be added by a later entry for the same segment.
        for (SegmentCompensation segmentCompensation : segmentsCompensations) {
            String segmentRefId = segmentCompensation.getRefId();
            if (existingAirHelpItems.contains(segmentRefId)) {
                continue;
            }

            // findProductById skips existing AirHelp rows, so the lookup lands on the air segment
            // row itself.
            ProductLookupResult segmentLookupResult = findProductById(segmentRefId);
            if (segmentLookupResult == ProductLookupResult.NOTHING_FOUND
                    || !(segmentLookupResult.product instanceof AirSegment)) {
                continue;
            }

            AirSegment airSegment = (AirSegment) segmentLookupResult.product;
            String url = segmentCompensation.getUrl();

            // A blacklisted airline or a null or empty URL adds nothing and leaves the segment
            // unchanged.
            boolean isAirlineBlacklisted = SegmentExtensions.isAirHelpBlacklisted(airSegment);
            if (!isAirlineBlacklisted && StringUtils.isNotNullOrEmpty(url)) {
                airSegment.setAirhelpUrl(url);
                airSegment.setAirhelpDisruptionReason(segmentCompensation.getDisruptionReason());

                // Only the first potential compensation is copied onto the segment; an empty list
                // leaves the amount and currency fields as they were.
                if (!segmentCompensation.getPotentialCompensations().isEmpty()) {
                    PotentialCompensation potentialCompensations = segmentCompensation.getPotentialCompensations().get(0);
                    airSegment.setAirhelpCompensationAmount(potentialCompensations.getAmount());
                    airSegment.setAirhelpCompensationCurrency(potentialCompensations.getCurrencyCode());
                }

                // The card always goes directly after the segment row; for example, with [Air X at
                // 0, Layover at 1], the card becomes the layover variant at 1 and the layover
                // shifts to 2.
                final int nextItemIndex = segmentLookupResult.position + 1;
                ViewItem nextViewItem = nextItemIndex < items.size() ? items.get(nextItemIndex) : null;

                boolean insideLayover = nextViewItem != null && nextViewItem.type == ViewItem.LAYOVER_VIEW_TYPE;
                ViewItem airHelpItem = new ViewItem();
                airHelpItem.type = insideLayover ? ViewItem.AIRHELP_LAYOVER_VIEW_TYPE : ViewItem.AIRHELP_VIEW_TYPE;

                // Neighbour links are updated in both directions before insertion so that the
                // following row's previousType already names the card.
                if (nextViewItem != null) { // is not last item
                    airHelpItem.nextType = nextViewItem.type;
                    nextViewItem.previousType = airHelpItem.type;
                }

                segmentLookupResult.viewItem.nextType = airHelpItem.type;
                airHelpItem.previousType = ViewItem.AIR_VIEW_TYPE;
                airHelpItem.product = airSegment;

                // Both branches place the card at position + 1; the else branch appends when the
                // segment is the last row.
                if (segmentLookupResult.position + 1 < items.size()) { // is not last item
                    items.add(segmentLookupResult.position + 1, airHelpItem);
                    // Single-row insert notifications keep the other holders in place instead of
                    // rebinding the whole feed.
                    notifyItemInserted(segmentLookupResult.position + 1);
                } else {
                    items.add(airHelpItem);
                    notifyItemInserted(items.size() - 1);
                }
                existingAirHelpItems.add(segmentRefId);
            }
        }
    }

    /**
     * Copies live flight data onto the AirSegment found by refId and redraws that row plus any
     * layover row that lists the segment.
     */
    void addFlightStatus(FlightStatusInfo flightStatusInfo) {
        ProductLookupResult segmentLookupResult = findProductById(flightStatusInfo.getAirSegmentRefId());

        // An unknown refId or a product that is not an AirSegment is ignored without notifying
        // anything.
        if (segmentLookupResult == ProductLookupResult.NOTHING_FOUND
                || !(segmentLookupResult.product instanceof AirSegment)) {
            return;
        }

        AirSegment airSegment = (AirSegment) segmentLookupResult.product;

        airSegment.setEstimatedDeparture(flightStatusInfo.getEstimatedDeparture());
        airSegment.setEstimatedArrival(flightStatusInfo.getEstimatedArrival());

        // Terminal and gate updates are applied only when present and keep first assignments apart
        // from later changes, as the helpers below show.
        updateDepartureTerminal(airSegment, flightStatusInfo);
        updateDepartureGate(airSegment, flightStatusInfo);
        updateArrivalTerminal(airSegment, flightStatusInfo);

        airSegment.setFlightStatusLastUpdatedMillisUtc(flightStatusInfo.getFlightStatusLastUpdatedMillisUtc());
        airSegment.setScheduleChanged(flightStatusInfo.isScheduleChanged());
        airSegment.setCancelled(flightStatusInfo.isCancelled());

        airSegment.setHasFlightChanges(flightStatusInfo.hasFlightChanges());
        airSegment.setNewScheduledDeparture(flightStatusInfo.getNewScheduledDeparture());
        airSegment.setNewScheduledArrival(flightStatusInfo.getNewScheduledArrival());

        // The layover row is refreshed as well, since layover rows are bound from the full product
        // list.
        int layoverPosition = findLayoverIndexByAirSegment(flightStatusInfo.getAirSegmentRefId());
        if (layoverPosition != -1) {
            // For example, segment at 3 and layover at 4 gives one range change (3, 2); with an
            // AirHelp card between them (3 and 5) the distance is 2, so two single changes are
            // sent.
            if (Math.abs(layoverPosition - segmentLookupResult.position) == 1) {
                notifyItemRangeChanged(Math.min(layoverPosition, segmentLookupResult.position), 2);
            } else {
                notifyItemChanged(layoverPosition);
                notifyItemChanged(segmentLookupResult.position);
            }
        } else {
            notifyItemChanged(segmentLookupResult.position);
        }
    }

    /**
     * A null entry leaves the segment untouched; a first assignment fills the normal field, and
     * any later value goes to the separate "new" field so both values stay on the segment.
     */
    private void updateDepartureTerminal(AirSegment airSegment, FlightStatusInfo flightStatusInfo) {
        if (flightStatusInfo.getNewDepartureTerminal() != null) {
            if (flightStatusInfo.getNewDepartureTerminal().isFirstAssignment()) {
                airSegment.setDepartureTerminal(flightStatusInfo.getNewDepartureTerminal().getValue());
            } else {
                airSegment.setNewDepartureTerminal(flightStatusInfo.getNewDepartureTerminal().getValue());
            }
        }
    }

    /**
     * Same rule as the departure terminal: a first assignment sets the gate, otherwise the
     * new-gate field is written.
     */
    private void updateDepartureGate(AirSegment airSegment, FlightStatusInfo flightStatusInfo) {
        if (flightStatusInfo.getNewDepartureGate() != null) {
            if (flightStatusInfo.getNewDepartureGate().isFirstAssignment()) {
                airSegment.setDepartureGate(flightStatusInfo.getNewDepartureGate().getValue());
            } else {
                airSegment.setNewDepartureGate(flightStatusInfo.getNewDepartureGate().getValue());
            }
        }
    }

    /**
     * Same rule applied to the arrival terminal; no departure or arrival time is touched here.
     */
    private void updateArrivalTerminal(AirSegment airSegment, FlightStatusInfo flightStatusInfo) {
        if (flightStatusInfo.getNewArrivalTerminal() != null) {
            if (flightStatusInfo.getNewArrivalTerminal().isFirstAssignment()) {
                airSegment.setArrivalTerminal(flightStatusInfo.getNewArrivalTerminal().getValue());
            } else {
                airSegment.setNewArrivalTerminal(flightStatusInfo.getNewArrivalTerminal().getValue());
            }
        }
    }

    /**
     * Returns the first top-level layover row whose refId list contains the segment, or -1;
     * layovers inside reco groups are not searched, and a null refId list is treated as no match.
     */
    private int findLayoverIndexByAirSegment(String airSegmentRefId) {
        for (int i = 0; i < items.size(); i++) {
            Product product = items.get(i).product;
            // The cast to LayoverSegment relies on every product of type Layover being that class.
            if (product != null && product.getType() == ProductType.Layover) {
                List<String> layoverRefIds = ((LayoverSegment) product).getLayoverRefIds();
                if (layoverRefIds != null && layoverRefIds.contains(airSegmentRefId)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Only Segment products take weather; other matches, such as recos, are ignored.
     */
    void addWeather(WeatherResult weatherResult) {
        ProductLookupResult segmentLookupResult = findProductById(weatherResult.getRefId());

        if (segmentLookupResult == ProductLookupResult.NOTHING_FOUND
                || !(segmentLookupResult.product instanceof Segment)) {
            return;
        }

        Segment segment = (Segment) segmentLookupResult.product;

        segment.setListWeatherForecast(weatherResult.getWeatherList());
        segment.setWeatherLastUpdatedMillisUtc(weatherResult.getUtcTimestamp());

        // If the segment sits inside a reco group, the whole group row is rebound because the
        // lookup returns the group's position.
        notifyItemChanged(segmentLookupResult.position);
    }

    /**
     * Rates are keyed by (source, target) currency pair; if the input repeats a pair, the later
     * rate wins.
     */
    void addExchangeRates(List<ExchangeRate> exchangeRates) {
        Map<Pair<String, String>, ExchangeRate> rates = new HashMap<>();
        for (ExchangeRate exchangeRate : exchangeRates) {
            rates.put(Pair.create(exchangeRate.getSourceCurrencyCode(), exchangeRate.getTargetCurrencyCode()), exchangeRate);
        }

        for (int i = 0; i < items.size(); i++) {
            ViewItem item = items.get(i);
            Product product = item.product;

            // Only top-level rows whose product is a Segment are considered, so products inside
            // groups get no rate.
            if (!(product instanceof Segment)) {
                continue; // skip layover, recos, etc.
            }
            String targetCurrency;
            // The target currency comes from the segment's end location, falling back to an empty
            // code when there is none.
            Location endLocation = SegmentExtensions.subtypeAgnosticEndLocation((Segment) product);
            if (endLocation != null) {
                targetCurrency = endLocation.getCurrencyCode();
            } else {
                targetCurrency = "";
            }

            // The key's source side is whatever safeSystemCurrencyCode("USD") returns, and the
            // target is the row's currency; for example, a rate keyed (EUR, JPY) reaches a segment
            // ending at a JPY location only if that call returns EUR.
            ExchangeRate exchangeRate = rates.get(Pair.create(ConfigurationCompat.safeSystemCurrencyCode("USD"), targetCurrency));
            // A row with no matching rate keeps its previous rate and is not redrawn.
            if (exchangeRate != null) {
                item.exchangeRate = exchangeRate;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * The lookup may match a reco nested in a group, so the type check and the stored data apply
     * to that inner item, while the notify uses its group's position.
     */
    void addTaxiAvailability(TaxiAvailabilityParcel taxiAvailabilityParcel) {
        ProductLookupResult recoGroupResult = findProductById(taxiAvailabilityParcel.getTaxiRecoRefId());

        if (recoGroupResult == ProductLookupResult.NOTHING_FOUND) {
            return;
        }

        // only taxi reco items (view types 7 and 8)
        if (recoGroupResult.viewItem.type != ViewItem.TAXI_RECO_VIEW_TYPE
                && recoGroupResult.viewItem.type != ViewItem.TAXI_RECO_LAYOVER_VIEW_TYPE) {
            return;
        }

        // The list is kept on the ViewItem and read by onBindViewHolder, which passes it to the
        // taxi reco holder.
        recoGroupResult.viewItem.taxiAvailabilities = taxiAvailabilityParcel.getTaxiAvailabilities();

        notifyItemChanged(recoGroupResult.position);
    }

    /**
     * Same flow as taxi availability, but for activity recos and a single Activity value.
     */
    void addActivityAvailability(ActivityParcel activityParcel) {
        ProductLookupResult recoGroupResult = findProductById(activityParcel.getActivityRecoRefId());

        if (recoGroupResult == ProductLookupResult.NOTHING_FOUND) {
            return;
        }

        // only activity reco items (view types 9 and 10)
        if (recoGroupResult.viewItem.type != ViewItem.ACTIVITY_RECO_VIEW_TYPE
                && recoGroupResult.viewItem.type != ViewItem.ACTIVITY_RECO_LAYOVER_VIEW_TYPE) {
            return;
        }

        recoGroupResult.viewItem.activityAvailability =  activityParcel.getActivity();

        notifyItemChanged(recoGroupResult.position);
    }

    @NonNull
    private ProductLookupResult findProductById(@NonNull String productRefId) {
        for (int position = 0; position < items.size(); position++) {
            ViewItem viewItem = items.get(position);

            // AirHelp rows share their flight's product and refId, so they are skipped to keep
            // lookups pointing at the segment row.
            if (!viewItem.isAirHelpType() && viewItem.product != null && productRefId.equals(viewItem.product.getRefId())) {
                return new ProductLookupResult(position, viewItem.product, viewItem);
            }

            // The inner group is iterated without a null check, so every ViewItem must carry a
            // non-null, possibly empty, innerGroup.
            for (ViewItem item : viewItem.innerGroup) {
                if (item.product != null && productRefId.equals(item.product.getRefId())) {
                    return new ProductLookupResult(position, item.product, item);
                }
            }
        }
        return ProductLookupResult.NOTHING_FOUND;
    }

    void redrawAllItems() {
        // Rebinds every row without changing the list, for changes that are not tied to a
        // particular product.
        notifyItemRangeChanged(0, getItemCount());
    }

    @SuppressFBWarnings("NP_NULL_PARAM_DEREF_NONVIRTUAL")
    private static final class ProductLookupResult {

        @SuppressWarnings("java:S2637")
        static final ProductLookupResult NOTHING_FOUND = new ProductLookupResult(-1, null, null);

        final int position;

        @Nullable
        final Product product;

        @Nullable
        final ViewItem viewItem;

        ProductLookupResult(int position, @Nullable Product product, @Nullable ViewItem viewItem) {
            this.position = position;
            this.product = product;
            this.viewItem = viewItem;
        }
    }

    /**
     * Read-only view of the callbacks handed to the holders through ListenersStorage; each getter
     * returns null until its setter has been called, so holders must handle a missing listener.
     */
    private static final class Listeners implements ListenersStorage {
        @Nullable
        private OnEditSegmentClickListener onEditSegmentClickedListener;
        @Nullable
        private OnFlightCheckinClickListener onFlightCheckinClickListener;
        @Nullable
        private OnDirectionsClickListener onDirectionsClickListener;
        @Nullable
        private OnDiscoverClickListener onDiscoverClickListener;
        @Nullable
        private OnTaxiRecoClickListener onTaxiRecoClickListener;
        @Nullable
        private OnActivityRecoClickListener onActivityRecoClickListener;
        @Nullable
        private OnLoungeRecoClickListener onLoungeRecoClickListener;
        @Nullable
        private OnParkingRecoClickListener onParkingRecoClickListener;
        @Nullable
        private OnAirHelpClickListener onAirHelpClickListener;
        @Nullable
        private OnAirHelpDisplayListener onAirHelpDisplayListener;
        @Nullable
        private OnBoardingPassClickListener onBoardingPassClickListener;


        @Nullable
        @Override
        public OnFlightCheckinClickListener getOnFlightCheckinClickListener() {
            return onFlightCheckinClickListener;
        }

        @Nullable
        @Override
        public OnEditSegmentClickListener getOnEditSegmentClickedListener() {
            return onEditSegmentClickedListener;
        }

        @Nullable
        @Override
        public OnTaxiRecoClickListener getOnTaxiRecoClickListener() {
            return onTaxiRecoClickListener;
        }

        @Nullable
        @Override
        public OnDiscoverClickListener getOnDiscoverClickListener() {
            return onDiscoverClickListener;
        }

        @Nullable
        @Override
        public OnAirHelpClickListener getOnAirHelpClickListener() {
            return onAirHelpClickListener;
        }

        @Nullable
        @Override
        public OnAirHelpDisplayListener getOnAirHelpDisplayListener() {
            return onAirHelpDisplayListener;
        }

        @Nullable
        @Override
        public OnDirectionsClickListener getOnDirectionsClickListener() {
            return onDirectionsClickListener;
        }

        @Nullable
        @Override
        public OnBoardingPassClickListener getOnBoardingPassClickListener() {
            return onBoardingPassClickListener;
        }

        @Nullable
        @Override
        public OnActivityRecoClickListener getOnActivityRecoClickListener() {
            return onActivityRecoClickListener;
        }

        @Nullable
        @Override
        public OnLoungeRecoClickListener getOnLoungeRecoClickListener() {
            return onLoungeRecoClickListener;
        }

        @Nullable
        @Override
        public OnParkingRecoClickListener getOnParkingRecoClickListener() {
            return onParkingRecoClickListener;
        }
    }
}
