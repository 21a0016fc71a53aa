/*
 * Retrofit endpoints for the content server: one fetches the whole per-language JSON database
 * relative to the base URL, the other fetches a QR code payload.
 */
package cz.cydeza.app.di

import cz.cydeza.app.model.GeneralResponseDto
import cz.cydeza.app.model.QrCodeDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface GeneralApi {

    @GET("output/current/{language}/database.json")
    suspend fun getAll(
        @Path("language") language: String,
    ): Response<GeneralResponseDto>


    @GET
    suspend fun getQrCode(
       @Url url: String
    ): Response<QrCodeDto>

}
