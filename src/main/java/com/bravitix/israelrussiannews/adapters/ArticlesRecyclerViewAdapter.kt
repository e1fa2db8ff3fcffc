/*
 * Feeds one RecyclerView from a single list of Article objects, where each entry's source string
 * picks one of three row layouts: weather, currency or an ordinary article. getItemViewType maps
 * the source to a type code, and onCreateViewHolder inflates the matching layout and wires article
 * rows' taps to the OnArticleClickListener. onBindViewHolder then fills the views from the article
 * at that position. Weather and currency rows read the article's nested weather or currency
 * object, which must be non-null for them. updateData replaces the list contents in place and
 * redraws every row.
 */
package com.bravitix.israelrussiannews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bravitix.israelrussiannews.R
import com.bravitix.israelrussiannews.data.Article

class ArticlesRecyclerViewAdapter constructor(
    val articles: ArrayList<Article> = ArrayList(),
    val onArticleClickListener: OnArticleClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view type codes are returned by getItemViewType and tested in onCreateViewHolder. Any
     * value other than TYPE_ITEM or TYPE_CURRENCY falls through to the weather layout.
     */
    private val TYPE_WEATHER = 0
    private val TYPE_ITEM = 1
    private val TYPE_CURRENCY = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_ITEM) {
            val view =
                inflater.inflate(R.layout.article_recyclerview_item, parent, false)
            // The article is looked up at click time through adapterPosition rather than captured
            // at creation, because the holder is reused for different rows. The callback's second
            // argument, the view type, is ignored here.
            return ViewHolder(view).listen { position: Int, _: Int ->
                val article = articles[position]
                onArticleClickListener.onItemClick(article)
            }.apply {
                // The share icon resolves its article through adapterPosition at tap time in the
                // same way.
                share.setOnClickListener {
                    onArticleClickListener.onShareClick(articles[adapterPosition])
                    return@setOnClickListener
                }
            }
        } else if (viewType == TYPE_CURRENCY) {
            val view = inflater.inflate(
                R.layout.currency_recyclerview_item,
                parent, false
            )
            return ViewHolderCurrency(view)
        } else {
            val view = inflater.inflate(
                R.layout.weather_recyclerview_item,
                parent, false
            )
            return ViewHolderWeather(view)
        }
    }

    /**
     * Dispatches on the holder's class, which matches the layout created for the type that
     * getItemViewType returned at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.title.text = articles[position].title
            holder.description.text = articles[position].description
            holder.dateTime.text = articles[position].normalDate

            val publisher = articles[position].publisherName
            // A missing publisher hides the line. The other branch must set VISIBLE again, because
            // a recycled holder may have been hidden for an earlier row.
            if (publisher == null) {
                holder.publisher.visibility = View.GONE
            } else {
                val text =
                    holder.itemView.context.resources.getString(R.string.publisher_name, publisher)
                holder.publisher.text = text
                holder.publisher.visibility = View.VISIBLE
            }

            // Glide shows the launcher drawable while the image loads. Starting a new request into
            // the same ImageView replaces any load still pending from the holder's previous row.
            Glide.with(holder.image.context)
                .load(articles[position].imageURL)
                .placeholder(
                    R.drawable.launcher
                )
                .apply(RequestOptions())
                .into(holder.image)

        } else if (holder is ViewHolderWeather) {
            // The !! throws if a row whose source is "weather" has no weather object.
            val weather = articles[position].weather!!
            holder.temperature.text = weather.temperature
            // The minimum and maximum are joined with a slash, so "12" and "20" give "12/20".
            holder.minmax.text =
                weather.minimumTemperature + "/" + weather.maximumTemperature
            holder.city.text = weather.name

            Glide.with(holder.image.context)
                .load(weather.getImageUrl())
                .apply(RequestOptions())
                .into(holder.image)
        } else if (holder is ViewHolderCurrency) {
            // The !! throws if a row whose source is "currency" has no currency object.
            val currency = articles[position].currency!!
            holder.usd.text = currency.usd
            holder.euro.text = currency.euro
            holder.pound.text = currency.pound
            holder.rub.text = currency.rub
        }
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    /**
     * This extension installs a click listener on the item view that reports the current adapter
     * position and view type. It returns the holder itself, so the call can be chained as in
     * onCreateViewHolder.
     */
    private fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
        itemView.setOnClickListener {
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }

    override fun getItemViewType(position: Int): Int {
        // The comparison of source is exact and case-sensitive. Any other value, including null,
        // yields an ordinary article row.
        return if (articles[position].source == "weather") {
            TYPE_WEATHER
        } else if (articles[position].source == "currency") {
            TYPE_CURRENCY
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Clears and refills the same list object the adapter was built with, so a list the caller
     * passed to the constructor changes too. notifyDataSetChanged then rebinds all rows.
     */
    fun updateData(newArticles: java.util.ArrayList<Article>) {
        articles.clear()
        articles.addAll(newArticles)
        notifyDataSetChanged()
    }

    /**
     * Holds an article row's views, looked up once per inflated layout so that binding does not
     * repeat findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.articel_imageview)
        val title = view.findViewById<TextView>(R.id.article_title)
        val description = view.findViewById<TextView>(R.id.article_description)
        val dateTime = view.findViewById<TextView>(R.id.articlDateTextView)
        val share = view.findViewById<ImageView>(R.id.shareButton)
        val publisher = view.findViewById<TextView>(R.id.publisher)
    }

    class ViewHolderWeather(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.weatherImageView)
        val temperature = view.findViewById<TextView>(R.id.temperatureTextView)
        val minmax = view.findViewById<TextView>(R.id.minmaxTextView)
        val city = view.findViewById<TextView>(R.id.cityTextView)
    }

    class ViewHolderCurrency(view: View) : RecyclerView.ViewHolder(view) {
        val usd = view.findViewById<TextView>(R.id.usdTextView)
        val euro = view.findViewById<TextView>(R.id.euroTextView)
        val pound = view.findViewById<TextView>(R.id.poundTextView)
        val rub = view.findViewById<TextView>(R.id.rubTextView)
    }

    /**
     * The adapter invokes these with the Article at the tapped row's current position, either for
     * a tap on the row body or for a tap on its share icon.
     */
    interface OnArticleClickListener {
        fun onItemClick(article: Article)
        fun onShareClick(article: Article)
    }
}
