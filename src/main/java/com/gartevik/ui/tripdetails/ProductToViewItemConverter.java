/*
 * Turns a trip's ordered product list into view items for a list. Each item carries its own view
 * type plus the types of its neighbours, so spacing can depend on what sits above and below.
 * SEQUENTIAL maps products one to one. CAROUSEL collects the recos, groups those that share a
 * group id and keeps only groups with at least two members. It emits one group item where each
 * group's first member appears, skips the other members, and then fills in the neighbour types
 * from the final list.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.Reco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

interface ProductToViewItemConverter {

    List<ViewItem> convert(List<Product> products);

    ProductToViewItemConverter SEQUENTIAL = products -> {
        List<ViewItem> viewItems = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            ViewItem viewItem = new ViewItem();
            Product product = products.get(i);
            viewItem.product = product;
            viewItem.type = ViewItem.viewType(product);
            // The ends get NOT_AVAILABLE; for products [A, B, C], B gets previousType viewType(A)
            // and nextType viewType(C).
            if (i == 0) {
                viewItem.previousType = ViewItem.NOT_AVAILABLE;
            } else {
                viewItem.previousType = ViewItem.viewType(products.get(i - 1));
            }
            if (i == products.size() - 1) {
                viewItem.nextType = ViewItem.NOT_AVAILABLE;
            } else {
                viewItem.nextType = ViewItem.viewType(products.get(i + 1));
            }
            viewItems.add(viewItem);
        }
        return viewItems;
    };

    ProductToViewItemConverter CAROUSEL = new ProductToViewItemConverter() {

        // Keeps only Reco instances in their original order, so the indices in
        // groupRecosToViewItems refer to this filtered list and not to products.
        private List<Reco> recos(List<Product> products) {
            List<Reco> recos = new ArrayList<>();
            for (Product product : products) {
                if (product instanceof Reco) {
                    recos.add((Reco) product);
                }
            }
            return recos;
        }

        private Map<Integer, List<ViewItem>> groupRecosToViewItems(List<Reco> recos) {
            Map<Integer, List<ViewItem>> recoGroups = new HashMap<>();
            for (int i = 0; i < recos.size(); i++) {
                Reco reco = recos.get(i);
                int recoGroupId = reco.getRecoGroupId();
                // -1 marks a reco without a group
                if (recoGroupId == -1) {
                    continue;
                }
                if (!recoGroups.containsKey(recoGroupId)) {
                    recoGroups.put(recoGroupId, new ArrayList<>());
                }
                ViewItem viewItem = new ViewItem();
                viewItem.product = reco;
                viewItem.type = ViewItem.viewType(reco);
                // Neighbour types come from the reco-only list, so they may describe a reco from
                // another group or one with no group at all.
                if (i == 0) {
                    viewItem.previousType = ViewItem.NOT_AVAILABLE;
                } else {
                    viewItem.previousType = ViewItem.viewType(recos.get(i - 1));
                }
                if (i == recos.size() - 1) {
                    viewItem.nextType = ViewItem.NOT_AVAILABLE;
                } else {
                    viewItem.nextType = ViewItem.viewType(recos.get(i + 1));
                }
                recoGroups.get(recoGroupId).add(viewItem);
            }
            // Groups with a single member are dropped, so that reco is later shown as a normal
            // card instead of a one-item group.
            Iterator<Map.Entry<Integer, List<ViewItem>>> it = recoGroups.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, List<ViewItem>> entry = it.next();
                if (entry.getValue().size() == 1) {
                    it.remove();
                }
            }
            return recoGroups;
        }

        @Override
        public List<ViewItem> convert(List<Product> products) {
            List<ViewItem> viewItems = new ArrayList<>();
            // Example: products [P, R1(g5), R2(g5), R3(g7)] give group 5 with two items and no
            // group 7, so the output is [P, group 5, R3].
            Map<Integer, List<ViewItem>> recoGroups = groupRecosToViewItems(recos(products));
            Set<Integer> grouped = new HashSet<>();
            for (int i = 0; i < products.size(); i++) {
                ViewItem viewItem = new ViewItem();
                Product product = products.get(i);
                if (product instanceof Reco) {
                    Reco reco = (Reco) product;
                    if (recoGroups.containsKey(reco.getRecoGroupId())) {
                        int key = reco.getRecoGroupId();
                        // Only the first member met in product order creates the group item, and
                        // its isInLayover decides the layover variant for the whole group.
                        if (grouped.contains(key)) {
                            // view item is already added
                            continue;
                        } else {
                            viewItem.innerGroup = recoGroups.get(key);
                            // 12: layover reco group, 11: reco group
                            viewItem.type = reco.isInLayover() ? ViewItem.RECO_GROUP_LAYOVER_VIEW_TYPE : ViewItem.RECO_GROUP_VIEW_TYPE;
                            grouped.add(reco.getRecoGroupId());
                        }
                    } else {
                        viewItem.product = products.get(i);
                        viewItem.type = ViewItem.viewType(viewItem.product);
                    }
                } else {
                    viewItem.product = products.get(i);
                    viewItem.type = ViewItem.viewType(viewItem.product);
                }
                viewItems.add(viewItem);
            }
            // Neighbour types are set after grouping because grouping changes which items sit next
            // to each other; in the example above, R3's previousType becomes the group type.
            for (int i = 0; i < viewItems.size(); i++) {
                ViewItem viewItem = viewItems.get(i);
                if (i == 0) {
                    viewItem.previousType = ViewItem.NOT_AVAILABLE;
                } else {
                    viewItem.previousType = viewItems.get(i - 1).type;
                }
                if (i == viewItems.size() - 1) {
                    viewItem.nextType = ViewItem.NOT_AVAILABLE;
                } else {
                    viewItem.nextType = viewItems.get(i + 1).type;
                }
            }
            return viewItems;
        }
    };
}
