package app.media.player.widget.core;

import app.databinding.support.NoLayoutsBinderMapper;

/** Binder mapper of a module whose layouts are not in the tree (see {@link NoLayoutsBinderMapper}). */
public class PlayerBinderMapper extends NoLayoutsBinderMapper {
}
