/*
 * Fragment-scoped Dagger child graph over FragmentModule that injects TriplistFragment; obtained
 * from UserComponent.fragmentComponentBuilder(), with a FragmentModule passed to the builder
 * before build().
 */
package com.gartevik.inject.component;

import com.gartevik.inject.FragmentScope;
import com.gartevik.inject.module.FragmentModule;
import com.gartevik.ui.triplist.TriplistFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
        modules = FragmentModule.class
)
public interface FragmentComponent {

	void inject(TriplistFragment fragment);

	@Subcomponent.Builder
    interface Builder {

        Builder fragmentScopeModule(FragmentModule module);

        FragmentComponent build();
    }

}
