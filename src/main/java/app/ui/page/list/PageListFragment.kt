package app.ui.page.list

import androidx.fragment.app.Fragment

/** The page list the router's generated factory (`ReaderFactory`) creates; the tree holds no member of it. */
class PageListFragment : Fragment()
