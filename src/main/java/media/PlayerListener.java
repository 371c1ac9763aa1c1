/*
 * Callbacks for player state changes; every method has an empty default, so an implementer
 * overrides only the ones it needs.
 */
package media;

import app.bundle.ItemListHolder;

import java.util.List;

/** Told of the changes of a player's state; each method does nothing unless overridden. */
public interface PlayerListener {
    default void onAudioSettingsChanged(AudioSettings settings) {
    }

    default void onListChanged(List list) {
    }

    default void onMetadataChanged(MetadataInfo metadata) {
    }

    default void onSettingsChanged(PlaybackSettings settings) {
    }

    default void onTextChanged(ItemListHolder text) {
    }
}
