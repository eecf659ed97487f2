/*
 * Empty interface with no declared endpoints or other members.
 */
package com.telrovan.witbook.data.network

interface InferMedicaApiService {


}
