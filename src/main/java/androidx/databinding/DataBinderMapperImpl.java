package androidx.databinding;

/**
 * The app's root data binder mapper, which DataBindingUtil loads by this name. It collects the module mappers
 * that no other mapper lists among its dependencies; each brings in its own dependencies. They are named rather
 * than referenced so that a module mapper not yet in the build leaves the others working.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        // Asked first: it binds the search layouts whose tags the module's own mapper (binding5) checks by hidden names.
        addMapper("app.ui.binding.list.SearchBinderMapper");
        addMapper("almanac.ui.MainDataBinderMapper");
        addMapper("app.binding.BindingMapper");
        addMapper("app.binding.cgs.CgsBinderMapper");
        addMapper("app.binding.extra.ExtraDataBinderMapper");
        addMapper("app.binding.mapper.AppDataBinderMapper");
        addMapper("app.binding3.AppDataBinderMapper");
        addMapper("app.binding5.ViewBinderMapper");
        addMapper("app.card.service.AppDataBinderMapper");
        addMapper("app.city.binding.CityDataBinderMapper");
        addMapper("app.core.calendar.AppDataBinderMapper");
        addMapper("app.databinding.mapper.AppDataBinderMapper");
        addMapper("app.databinding.mapper2.AppDataBinderMapper");
        addMapper("app.databinding.mapper3.AppDataBinderMapper");
        addMapper("app.databinding.layout.page.PageLoadingBinderMapper");
        addMapper("app.databinding3.AppDataBinderMapper");
        addMapper("app.databinding4.AppDataBinderMapper");
        addMapper("app.feature.module.main.ModuleBinderMapper");
        addMapper("app.feature.web.page.tabs.AppDataBinderMapper");
        addMapper("app.router.model.ComponentBinderMapper");
        addMapper("app.tabs.databinding.TabsDataBinderMapper");
        addMapper("app.tab.fragment.AppDataBinderMapper");
        addMapper("app.ui.databinding.AdReport");
        addMapper("app.ui.web.browser.databinding.WebBinderMapper");
        addMapper("ui.progress.LayoutBindingMapper");
    }
}
