/*
 * Plain holder for a RANKING row: an id with a current and a previous rank, each nullable.
 * RankingDao fills and reads it through the constructor, getters and setters. It carries no
 * session, so it has no lazy relations.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table RANKING. */
public class Ranking {
    /**
     * Table key; RankingDao writes the new row id here after an insert.
     */
    private Long id;
    private Integer current_rank;
    private Integer previous_rank;

    public Ranking() {
    }

    public Ranking(Long id, Integer current_rank, Integer previous_rank) {
        this.id = id;
        this.current_rank = current_rank;
        this.previous_rank = previous_rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCurrent_rank() {
        return current_rank;
    }

    public void setCurrent_rank(Integer current_rank) {
        this.current_rank = current_rank;
    }

    public Integer getPrevious_rank() {
        return previous_rank;
    }

    public void setPrevious_rank(Integer previous_rank) {
        this.previous_rank = previous_rank;
    }
}
