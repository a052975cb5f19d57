/*
 * Resolves a layout id to its binding by testing the id against each known layout in turn and
 * calling that binding class's static bind on the first match, so lookup cost grows with the
 * position of the line. Ids for both the library layouts and the app layouts are read through the
 * app's R, which is why one chain can hold bindings from the clibrary.databinding, jr.binding and
 * jr.databinding packages. The view handed in must be the root inflated from that same layout,
 * since a bind method checks the root's tag before building the binding. Adding a layout means
 * adding one line here that names its binding class.
 */
package android.databinding;

import android.view.View;

import cyw.itwukai.com.jr.R;

/**
 * The app's table from layout id to binding class, the part the data-binding compiler would
 * generate. DataBindingUtil asks it which binding a layout inflates to. One line per layout.
 */
public class DataBinderMapper {

    /**
     * Binds view, the root of the layout layoutId, to that layout's binding class. Returns null
     * for a layout with no binding class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each test is an exact int comparison that returns at once, so every layout id must
        // appear at most once; a repeated id would only ever reach its first line. The bind call
        // may throw, as AlterDialogBinding.bind does, when the view's tag does not belong to the
        // layout.
        if (layoutId == R.layout.activity_web) return cyw.itwukai.com.clibrary.databinding.ActivityWebBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.dialog_pick) return cyw.itwukai.com.clibrary.databinding.DialogPickBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.line) return cyw.itwukai.com.clibrary.databinding.LineBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.main_fragment) return cyw.itwukai.com.clibrary.databinding.MainFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.main_layout) return cyw.itwukai.com.clibrary.databinding.MainLayoutBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.no_network) return cyw.itwukai.com.clibrary.databinding.NoNetworkBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.recycler_footer) return cyw.itwukai.com.clibrary.databinding.RecyclerFooterBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.recycler_header) return cyw.itwukai.com.clibrary.databinding.RecyclerHeaderBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.title_bar) return cyw.itwukai.com.clibrary.databinding.TitleBarBinding.bind(view, bindingComponent);
        // From here on, the binding classes come from the app's own jr.binding package rather than
        // the library; both groups share this single method.
        if (layoutId == R.layout.activity_bother) return cyw.itwukai.com.jr.binding.ActivityBotherBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_exemption) return cyw.itwukai.com.jr.binding.ActivityExemptionBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_help_detail) return cyw.itwukai.com.jr.binding.ActivityHelpDetailBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_lecturer_advisory) return cyw.itwukai.com.jr.binding.ActivityLecturerAdvisoryBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_lecturer_detail) return cyw.itwukai.com.jr.binding.ActivityLecturerDetailBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_lecturer_more) return cyw.itwukai.com.jr.binding.ActivityLecturerMoreBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_main) return cyw.itwukai.com.jr.binding.ActivityMainBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_mine_advisory) return cyw.itwukai.com.jr.binding.ActivityMineAdvisoryBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_mine) return cyw.itwukai.com.jr.binding.ActivityMineBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_open_vip) return cyw.itwukai.com.jr.binding.ActivityOpenVipBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_recycler) return cyw.itwukai.com.jr.binding.ActivityRecyclerBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_register) return cyw.itwukai.com.jr.binding.ActivityRegisterBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_rf_success) return cyw.itwukai.com.jr.binding.ActivityRfSuccessBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_search) return cyw.itwukai.com.jr.binding.ActivitySearchBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_setting) return cyw.itwukai.com.jr.binding.ActivitySettingBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_splash) return cyw.itwukai.com.jr.binding.ActivitySplashBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_talk) return cyw.itwukai.com.jr.binding.ActivityTalkBinding.bind(view, bindingComponent);
        // Class names do not always follow the layout name: activity_article_detail binds to
        // ArticleDetailBinding, so read the right-hand side when tracing a layout to its class.
        if (layoutId == R.layout.activity_article_detail) return cyw.itwukai.com.jr.binding.ArticleDetailBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.dialog_give_money) return cyw.itwukai.com.jr.binding.DialogGiveMoneyBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.dialog_lecturer_menu) return cyw.itwukai.com.jr.binding.DialogLecturerMenuBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.dialog_mine_menu) return cyw.itwukai.com.jr.binding.DialogMineMenuBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.dynamic_bottom) return cyw.itwukai.com.jr.binding.DynamicBottomBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.dynamic_item) return cyw.itwukai.com.jr.binding.DynamicItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.focus_item) return cyw.itwukai.com.jr.binding.FocusItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.mine_lecturer_item) return cyw.itwukai.com.jr.binding.MineLecturerItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.search_item) return cyw.itwukai.com.jr.binding.SearchItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.search_title) return cyw.itwukai.com.jr.binding.SearchTitleBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.service_talk_item) return cyw.itwukai.com.jr.binding.ServiceTalkItemBinding.bind(view, bindingComponent);
        // dialog_alter belongs to the library but sits after the app's lines; it binds to
        // AlterDialogBinding, whose bind requires the tag layout/dialog_alter_0 on the root.
        if (layoutId == R.layout.dialog_alter) return cyw.itwukai.com.clibrary.databinding.AlterDialogBinding.bind(view, bindingComponent);
        // activity_password maps to ActivityRegisterStepBinding, the only class taken from the
        // jr.databinding package; renaming or moving that class must be mirrored here.
        if (layoutId == R.layout.activity_password) return cyw.itwukai.com.jr.databinding.ActivityRegisterStepBinding.bind(view, bindingComponent);
        // The fragment layouts bind the same way as the activities; a fragment's inflated root
        // must carry its layout's tag just as an activity's does.
        if (layoutId == R.layout.fragment_home) return cyw.itwukai.com.jr.binding.FragmentHomeBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_focus) return cyw.itwukai.com.jr.binding.FragmentFocusBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_help) return cyw.itwukai.com.jr.binding.FragmentHelpBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_mine) return cyw.itwukai.com.jr.binding.FragmentMineBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_result) return cyw.itwukai.com.jr.binding.FragmentResultBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_search) return cyw.itwukai.com.jr.binding.FragmentSearchBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.help_item) return cyw.itwukai.com.jr.binding.HelpItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.lecturer_article_item) return cyw.itwukai.com.jr.binding.LecturerArticleItemBinding.bind(view, bindingComponent);
        // dialog_lecturer_detail and activity_login below also bind to classes named differently
        // from their layouts (LecturerDialogBinding, LoginBinding).
        if (layoutId == R.layout.dialog_lecturer_detail) return cyw.itwukai.com.jr.binding.LecturerDialogBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.lecturer_title) return cyw.itwukai.com.jr.binding.LecturerTitleBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_login) return cyw.itwukai.com.jr.binding.LoginBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_service_contact) return cyw.itwukai.com.jr.binding.LayoutServiceContactBinding.bind(view, bindingComponent);
        // Reached for any id not listed above, including 0 or a layout that has no binding;
        // callers receive null rather than an exception, so they must check the result before use.
        return null;
    }
}
