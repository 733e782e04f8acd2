/*
 * Holds one WINE_STYLE_LEVEL_UP row: a nullable id, two nullable Long references named style_id
 * and level_id, and a primitive animated flag that stays false after the no-argument constructor.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_STYLE_LEVEL_UP. */
public class WineStyleLevelUp {
    private Long id;
    private Long style_id;
    private Long level_id;
    private boolean animated;

    public WineStyleLevelUp() {
    }

    public WineStyleLevelUp(Long id, Long style_id, Long level_id, boolean animated) {
        this.id = id;
        this.style_id = style_id;
        this.level_id = level_id;
        this.animated = animated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
    }

    /**
     * Named getAnimated rather than isAnimated; the DAO calls it under this name when binding.
     */
    public boolean getAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
