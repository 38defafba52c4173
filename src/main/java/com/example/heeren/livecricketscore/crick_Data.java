/*
 * Keeps parsed feed data in static fields, so one activity can fetch it and another can display it
 * without passing it through intents. LoadingActivity stores the matches list and both score cards
 * here before opening the next screen, and MainActivity reads the matches list back. Every field
 * starts null and holds the reference last set, with no copying or locking, so callers must handle
 * null and share the stored objects. Because the fields are static, they last only as long as the
 * app's process.
 */
package com.example.heeren.livecricketscore;

import com.example.heeren.livecricketscore.data.CurrentMatches;
import com.example.heeren.livecricketscore.data.MiniScoreCard;
import com.example.heeren.livecricketscore.data.ResultMatches;
import com.example.heeren.livecricketscore.data.ScoreCard;
import com.example.heeren.livecricketscore.data.fixtures.Schedule;
import com.example.heeren.livecricketscore.data.news.Detail_News;
import com.example.heeren.livecricketscore.data.news.News;
import com.example.heeren.livecricketscore.data.standing.PointTableSeries;
import com.example.heeren.livecricketscore.data.standing.QualifyingGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class crick_Data
{
	private static ArrayList<HashMap<String, String>> slide;

	/**
	 * Set by LoadingActivity's CurrentMatchesTask; MainActivity reorders a copy of its entries for
	 * the live carousel.
	 */
	private static List<CurrentMatches> matchesdata;

	/**
	 * Parsed by MatchScoresTask from the match commentary body.
	 */
	private static MiniScoreCard mini_score;
	/**
	 * Parsed by MatchScoresTask from the scorecard body after its numeric innings keys are renamed
	 * to word keys.
	 */
	private static ScoreCard full_score;

	private static Schedule sch_calendar;

	private static List<ResultMatches> resultdata;

	private static PointTableSeries point_table;

	private static Map<String, List<QualifyingGroup>> point_sublist;

	private static News news;

	private static Detail_News detail_news;


	public static ArrayList<HashMap<String, String>> getSlide()
	{
		return slide;
	}

	public static void setSlide(ArrayList<HashMap<String, String>> slide)
	{
		crick_Data.slide = slide;
	}

	public static List<CurrentMatches> getMatchesdata()
	{
		return matchesdata;
	}

	public static void setMatchesdata(List<CurrentMatches> matchesdata)
	{
		crick_Data.matchesdata = matchesdata;
	}

	public static MiniScoreCard getMini_score()
	{
		return mini_score;
	}

	public static void setMini_score(MiniScoreCard mini_score)
	{
		crick_Data.mini_score = mini_score;
	}

	public static ScoreCard getFull_score()
	{
		return full_score;
	}

	public static void setFull_score(ScoreCard full_score)
	{
		crick_Data.full_score = full_score;
	}

	public static Schedule getSch_calendar()
	{
		return sch_calendar;
	}

	public static void setSch_calendar(Schedule sch_calendar)
	{
		crick_Data.sch_calendar = sch_calendar;
	}

	public static List<ResultMatches> getResultdata()
	{
		return resultdata;
	}

	public static void setResultdata(List<ResultMatches> resultdata)
	{
		crick_Data.resultdata = resultdata;
	}

	public static PointTableSeries getPoint_table()
	{
		return point_table;
	}

	public static void setPoint_table(PointTableSeries point_table)
	{
		crick_Data.point_table = point_table;
	}

	public static Map<String, List<QualifyingGroup>> getPoint_sublist()
	{
		return point_sublist;
	}

	public static void setPoint_sublist(Map<String, List<QualifyingGroup>> point_sublist)
	{
		crick_Data.point_sublist = point_sublist;
	}

	public static News getNews()
	{
		return news;
	}

	public static void setNews(News news)
	{
		crick_Data.news = news;
	}

	public static Detail_News getDetail_news()
	{
		return detail_news;
	}

	public static void setDetail_news(Detail_News detail_news)
	{
		crick_Data.detail_news = detail_news;
	}
}
