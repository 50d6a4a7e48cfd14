/*
 * Gives typed access to the views of the music type picker layout, whose root is a ScrollView.
 * Both inflate methods build the view tree and pass its root to bind. bind looks up twenty-two
 * child views by id in a fixed order and calls the private constructor only when every one is
 * found, which stores them in final fields. If any lookup returns null, bind stops at that id and
 * throws, so a returned binding never holds a null view.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class FragmentLoveMusicTypeBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, and typed as ScrollView because bind casts the inflated root
     * to that class.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public view field is assigned once in the constructor, from a lookup in bind that has
     * already passed its null check; that is what backs the NonNull marks.
     */
    @NonNull
    public final Button btnMusicTypeComplete;

    @NonNull
    public final RelativeLayout rlLoveMusicContent;

    @NonNull
    public final TextView tvMusicTypeAntiquity;

    @NonNull
    public final TextView tvMusicTypeAnything;

    @NonNull
    public final TextView tvMusicTypeBallad;

    @NonNull
    public final TextView tvMusicTypeBel;

    @NonNull
    public final TextView tvMusicTypeCantonese;

    @NonNull
    public final TextView tvMusicTypeChinese;

    @NonNull
    public final TextView tvMusicTypeClose;

    @NonNull
    public final TextView tvMusicTypeEnglish;

    @NonNull
    public final TextView tvMusicTypeHipHop;

    @NonNull
    public final TextView tvMusicTypeJapanese;

    @NonNull
    public final TextView tvMusicTypeKorean;

    @NonNull
    public final TextView tvMusicTypeNation;

    @NonNull
    public final TextView tvMusicTypePopular;

    @NonNull
    public final TextView tvMusicTypeQuadraticElement;

    @NonNull
    public final TextView tvMusicTypeRb;

    @NonNull
    public final TextView tvMusicTypeRecite;

    @NonNull
    public final TextView tvMusicTypeRock;

    @NonNull
    public final TextView tvMusicTypeSir;

    @NonNull
    public final TextView tvMusicTypeTaiwanese;

    @NonNull
    public final TextView tvMusicTypeTraditionalOpera;

    /**
     * Private, so instances come only from bind after every view argument has been checked. The
     * argument order must match the order bind passes them in, because swapping two TextView
     * parameters would still compile but attach the wrong views.
     */
    private FragmentLoveMusicTypeBinding(@NonNull ScrollView rootView,
            @NonNull Button btnMusicTypeComplete, @NonNull RelativeLayout rlLoveMusicContent,
            @NonNull TextView tvMusicTypeAntiquity, @NonNull TextView tvMusicTypeAnything,
            @NonNull TextView tvMusicTypeBallad, @NonNull TextView tvMusicTypeBel,
            @NonNull TextView tvMusicTypeCantonese, @NonNull TextView tvMusicTypeChinese,
            @NonNull TextView tvMusicTypeClose, @NonNull TextView tvMusicTypeEnglish,
            @NonNull TextView tvMusicTypeHipHop, @NonNull TextView tvMusicTypeJapanese,
            @NonNull TextView tvMusicTypeKorean, @NonNull TextView tvMusicTypeNation,
            @NonNull TextView tvMusicTypePopular, @NonNull TextView tvMusicTypeQuadraticElement,
            @NonNull TextView tvMusicTypeRb, @NonNull TextView tvMusicTypeRecite,
            @NonNull TextView tvMusicTypeRock, @NonNull TextView tvMusicTypeSir,
            @NonNull TextView tvMusicTypeTaiwanese, @NonNull TextView tvMusicTypeTraditionalOpera) {
        this.rootView = rootView;
        this.btnMusicTypeComplete = btnMusicTypeComplete;
        this.rlLoveMusicContent = rlLoveMusicContent;
        this.tvMusicTypeAntiquity = tvMusicTypeAntiquity;
        this.tvMusicTypeAnything = tvMusicTypeAnything;
        this.tvMusicTypeBallad = tvMusicTypeBallad;
        this.tvMusicTypeBel = tvMusicTypeBel;
        this.tvMusicTypeCantonese = tvMusicTypeCantonese;
        this.tvMusicTypeChinese = tvMusicTypeChinese;
        this.tvMusicTypeClose = tvMusicTypeClose;
        this.tvMusicTypeEnglish = tvMusicTypeEnglish;
        this.tvMusicTypeHipHop = tvMusicTypeHipHop;
        this.tvMusicTypeJapanese = tvMusicTypeJapanese;
        this.tvMusicTypeKorean = tvMusicTypeKorean;
        this.tvMusicTypeNation = tvMusicTypeNation;
        this.tvMusicTypePopular = tvMusicTypePopular;
        this.tvMusicTypeQuadraticElement = tvMusicTypeQuadraticElement;
        this.tvMusicTypeRb = tvMusicTypeRb;
        this.tvMusicTypeRecite = tvMusicTypeRecite;
        this.tvMusicTypeRock = tvMusicTypeRock;
        this.tvMusicTypeSir = tvMusicTypeSir;
        this.tvMusicTypeTaiwanese = tvMusicTypeTaiwanese;
        this.tvMusicTypeTraditionalOpera = tvMusicTypeTraditionalOpera;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same root instance that was given to bind, not a fresh lookup.
        return rootView;
    }

    @NonNull
    public static FragmentLoveMusicTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached; the caller must add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoveMusicTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can build the root's
        // layout params from it while the attach step is left to the check below. Parent may be
        // null here only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_love_music_type, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null; otherwise this call throws
            // a NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoveMusicTypeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is declared outside the labeled block so the
        // error path after the block can still read which view was missing.
        int id;
        // Each failed check breaks out of this block to the throw below, and passing every check
        // reaches the return inside. The code after the block therefore runs only for a missing
        // view.
        missingId: {
            // Lookups run in this fixed order, so when several ids are absent the error names the
            // first one reached: the button before the layout, and the layout before any text
            // view.
            id = R.id.btn_music_type_complete;
            // findChildViewById searches the subtree under rootView and returns null when no view
            // has the id. Its result is assigned straight to the declared type, so a view with
            // this id but a different class fails with a ClassCastException rather than a null.
            Button btnMusicTypeComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnMusicTypeComplete == null) {
                break missingId;
            }

            id = R.id.rl_love_music_content;
            RelativeLayout rlLoveMusicContent = ViewBindings.findChildViewById(rootView, id);
            if (rlLoveMusicContent == null) {
                break missingId;
            }

            id = R.id.tv_music_type_antiquity;
            TextView tvMusicTypeAntiquity = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeAntiquity == null) {
                break missingId;
            }

            id = R.id.tv_music_type_anything;
            TextView tvMusicTypeAnything = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeAnything == null) {
                break missingId;
            }

            id = R.id.tv_music_type_ballad;
            TextView tvMusicTypeBallad = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeBallad == null) {
                break missingId;
            }

            id = R.id.tv_music_type_bel;
            TextView tvMusicTypeBel = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeBel == null) {
                break missingId;
            }

            id = R.id.tv_music_type_cantonese;
            TextView tvMusicTypeCantonese = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeCantonese == null) {
                break missingId;
            }

            id = R.id.tv_music_type_chinese;
            TextView tvMusicTypeChinese = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeChinese == null) {
                break missingId;
            }

            id = R.id.tv_music_type_close;
            TextView tvMusicTypeClose = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeClose == null) {
                break missingId;
            }

            id = R.id.tv_music_type_english;
            TextView tvMusicTypeEnglish = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeEnglish == null) {
                break missingId;
            }

            id = R.id.tv_music_type_hip_hop;
            TextView tvMusicTypeHipHop = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeHipHop == null) {
                break missingId;
            }

            id = R.id.tv_music_type_japanese;
            TextView tvMusicTypeJapanese = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeJapanese == null) {
                break missingId;
            }

            id = R.id.tv_music_type_korean;
            TextView tvMusicTypeKorean = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeKorean == null) {
                break missingId;
            }

            id = R.id.tv_music_type_nation;
            TextView tvMusicTypeNation = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeNation == null) {
                break missingId;
            }

            id = R.id.tv_music_type_popular;
            TextView tvMusicTypePopular = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypePopular == null) {
                break missingId;
            }

            id = R.id.tv_music_type_quadratic_element;
            TextView tvMusicTypeQuadraticElement = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeQuadraticElement == null) {
                break missingId;
            }

            id = R.id.tv_music_type_rb;
            TextView tvMusicTypeRb = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeRb == null) {
                break missingId;
            }

            id = R.id.tv_music_type_recite;
            TextView tvMusicTypeRecite = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeRecite == null) {
                break missingId;
            }

            // For example, if tv_music_type_rock and tv_music_type_sir are both absent, the rock
            // check breaks first and id still holds R.id.tv_music_type_rock, so only that name is
            // reported.
            id = R.id.tv_music_type_rock;
            TextView tvMusicTypeRock = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeRock == null) {
                break missingId;
            }

            id = R.id.tv_music_type_sir;
            TextView tvMusicTypeSir = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeSir == null) {
                break missingId;
            }

            id = R.id.tv_music_type_taiwanese;
            TextView tvMusicTypeTaiwanese = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeTaiwanese == null) {
                break missingId;
            }

            id = R.id.tv_music_type_traditional_opera;
            TextView tvMusicTypeTraditionalOpera = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTypeTraditionalOpera == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root of another class throws a
            // ClassCastException here rather than the missing-view error.
            return new FragmentLoveMusicTypeBinding((ScrollView) rootView, btnMusicTypeComplete,
                    rlLoveMusicContent, tvMusicTypeAntiquity, tvMusicTypeAnything,
                    tvMusicTypeBallad, tvMusicTypeBel, tvMusicTypeCantonese, tvMusicTypeChinese,
                    tvMusicTypeClose, tvMusicTypeEnglish, tvMusicTypeHipHop, tvMusicTypeJapanese,
                    tvMusicTypeKorean, tvMusicTypeNation, tvMusicTypePopular,
                    tvMusicTypeQuadraticElement, tvMusicTypeRb, tvMusicTypeRecite, tvMusicTypeRock,
                    tvMusicTypeSir, tvMusicTypeTaiwanese, tvMusicTypeTraditionalOpera);
        }
        // Turns the numeric id into its full resource name for the message, using the root's
        // Resources. getResourceName throws its own NotFoundException if those resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown here instead of returning null, so callers of bind and inflate
        // never receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
